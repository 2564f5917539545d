/*
 * Tests the banner flow. A served banner is kept in bannerAd, show and dismiss reach the game as
 * codes, and a dismiss clears bannerAd and stamps lastDismissTime. A render failure sends 3 and 8
 * to the game and reports the SDK's code and message. A second test checks once-only show and
 * click reports, the 3000 elapsed report, and a delayed report at exactly 10 s, none of which
 * occur once master is false.
 */
package com.draritia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class BannerTest extends AdTestSupport {
    private MMBannerAd answer() {
        manager.showBanner(activity, "pos", game);
        // The bid ids d1 and p1 are what later appear as "pos, d1, p1" in the event line.
        MMBannerAd ad = served(new MMBannerAd(), null, new MMBaseAd.BidInfo("d1", "p1", 80));
        ((MMAdBanner.BannerAdListener) lastLoad()).onBannerAdLoaded(Collections.singletonList(ad));
        return ad;
    }

    @Test
    public void bannerIsKeptShownDismissedAndItsFailuresReported() {
        MMBannerAd ad = answer();
        assertSame(ad, manager.bannerAd);
        ad.listener.onAdShow();
        ad.listener.onAdDismissed();
        assertEquals(Arrays.asList(1, 6, 2), codes);
        assertNull(manager.bannerAd);
        assertTrue(manager.lastDismissTime > 0);

        codes.clear();
        answer().listener.onAdRenderFail(5, "bad size");
        assertEquals(Arrays.asList(3, 8), codes);
        // The failure line carries the position and bid ids, code 3, and the SDK code 5 joined
        // directly to its message.
        assertEquals(1, reports("event", "pos, d1, p1", ", 3, 5bad size"));
    }

    @Test
    public void showAndClickAreReportedOnceAndTheClickReportsFollowLater() {
        set("elapsedMs", "3000", "skipReset", "true");
        // With skipReset also set, bannerAd is expected to still hold this ad after the clicks.
        MMBannerAd ad = answer();
        ad.listener.onAdShow();
        ad.listener.onAdShow();
        ad.listener.onAdClicked();
        ad.listener.onAdClicked();
        assertEquals(Arrays.asList(1, 6, 4, 4), codes);
        assertEquals(1, reports("event", ", 1, "));
        assertEquals(1, reports("event", ", 4, "));
        // Only the first click writes the elapsed report, carrying the configured 3000.
        assertEquals(1, reports("elapsed", "3000"));
        assertSame(ad, manager.bannerAd);

        // Nothing is reported at 9999 ms and the report appears after one more millisecond, which
        // pins the delay at exactly 10000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertEquals(0, reports("delayed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, reports("delayed", "pos", "p1, d1"));

        set("master", "false");
        // With master set to false, a new banner's click adds neither an elapsed nor a delayed
        // report, so both counts stay at 1.
        answer().listener.onAdClicked();
        assertEquals(1, reports("elapsed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, reports("delayed"));
    }
}
