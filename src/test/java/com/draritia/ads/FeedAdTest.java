/*
 * Tests the feed flow. The served feed's container is attached to the activity's content view, and
 * show and click are each reported once while the game hears every event. The close stamps
 * lastCloseTime, and a delayed report arrives after 10 s. The second test clicks the CloseButton
 * at child 0 and expects the container detached, currentView cleared, code 2 sent to the game and
 * one close event.
 */
package com.draritia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wc.widget.CloseButton;
import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class FeedAdTest extends AdTestSupport {
    private MMFeedAd answer() {
        manager.showFeedAd(activity, "pos", game);
        MMFeedAd ad = served(new MMFeedAd(), null, new MMBaseAd.BidInfo("d1", "p1", 80));
        ((MMAdFeed.FeedAdListener) lastLoad()).onFeedAdLoaded(Collections.singletonList(ad));
        return ad;
    }

    @Test
    public void feedIsShownClickedAndClosedWithOnceOnlyReports() {
        set("elapsedMs", "3000");
        // elapsedMs is set to 3000 just above, so the first click writes an elapsed report with
        // that value.
        MMFeedAd ad = answer();
        assertSame(activity.findViewById(android.R.id.content), ad.container.getParent());
        ad.listener.onAdShown(ad);
        ad.listener.onAdShown(ad);
        ad.listener.onAdClicked(ad);
        ad.listener.onAdClicked(ad);
        ad.listener.onAdClosed(ad);
        assertEquals(Arrays.asList(1, 6, 4, 4, 2), codes);
        assertEquals(1, reports("event", "pos, d1, p1", ", 1, "));
        // The click event line carries the DSP name dsp followed by the placement id p1.
        assertEquals(1, reports("event", "dsp, p1", ", 4, "));
        // This line is ReportHolder's log output for type 9, event 4, written once despite two
        // clicks.
        assertEquals(1, reports("report 9/4"));
        assertEquals(1, reports("elapsed", "3000"));
        assertTrue(manager.lastCloseTime > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, reports("delayed", "pos"));
    }

    @Test
    public void closeControlTakesTheFeedAwayAndTellsTheGame() {
        MMFeedAd ad = answer();
        CloseButton close = (CloseButton) ad.container.getChildAt(0);
        close.performClick();
        assertNull(ad.container.getParent());
        assertNull(manager.currentView);
        assertEquals(Collections.singletonList(2), codes);
        assertEquals(1, reports("event", ", 2, "));
    }
}
