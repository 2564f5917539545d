/*
 * Runs every ad format through a typical lifecycle in one Robolectric test. After each scene it
 * prints the result codes the game received, then clears them. Log output is sent to stdout, so
 * the manager's reports appear between the printed lines. At the end it advances the main looper
 * so delayed reports fire, prints whether a second InitTask replaced the loaded Properties, and
 * shows that getConfig answers arrive through the main looper.
 */
package com.draritia.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial.FullScreenInterstitialAdListener;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate.TemplateAdListener;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** The example: the game starts each format, the network answers, the user plays; it prints the reports and what the game hears. */
public class AdExample extends AdTestSupport {
    /**
     * Clearing after printing means each label lists only the codes from its own scene.
     */
    private void print(String run) {
        System.out.println("== " + run + ": " + codes);
        codes.clear();
    }

    /**
     * Serves a template ad and starts either the banner flow or the plain template flow. It
     * answers the last load with that single ad and fires onAdShow on the listener the manager
     * attached to it.
     */
    private MMTemplateAd template(boolean banner) {
        MMTemplateAd ad = served(new MMTemplateAd(), null, null);
        if (banner) {
            manager.showTemplateBanner(activity, "tb", "level", game);
        } else {
            manager.showTemplateAd(activity, "tpl", "level", game);
        }
        ((TemplateAdListener) lastLoad()).onTemplateAdLoaded(Collections.singletonList(ad));
        ad.listener.onAdShow();
        return ad;
    }

    @Test
    public void run() {
        // Sending the log to stdout makes the manager's report lines appear between the printed
        // scenes.
        ShadowLog.stream = System.out;
        MMFullScreenInterstitialAd full = served(new MMFullScreenInterstitialAd(), null, null);
        manager.showFullScreenAd(activity, "full", "menu", game);
        ((FullScreenInterstitialAdListener) lastLoad()).onFullScreenInterstitialAdLoaded(full);
        full.listener.onAdShown(full);
        full.listener.onAdClicked(full);
        full.listener.onAdClosed(full);
        print("full-screen shown, clicked, closed");
        // The same ad is served again but marked expired, which exercises the expired path. The
        // request after that fails with code 40.
        full.expired = true;
        manager.showFullScreenAd(activity, "full", "menu", game);
        ((FullScreenInterstitialAdListener) lastLoad()).onFullScreenInterstitialAdLoaded(full);
        manager.showFullScreenAd(activity, "full", "menu", game);
        ((FullScreenInterstitialAdListener) lastLoad()).onFullScreenInterstitialAdLoadError(new MMAdError(40));
        print("full-screen expired, then a load error");

        MMTemplateAd ad = template(false);
        ad.listener.onAdClicked();
        ad.listener.onAdDismissed();
        print("template ad shown, clicked, dismissed");
        // The same request is answered first with an empty list and then with an error, covering
        // both failure paths of the template flow.
        manager.showTemplateAd(activity, "tpl", "level", game);
        ((TemplateAdListener) lastLoad()).onTemplateAdLoaded(Collections.emptyList());
        ((TemplateAdListener) lastLoad()).onTemplateAdLoadError(new MMAdError(52));
        print("template ad: no ad, then a load error");

        ad = template(true);
        ad.listener.onAdClicked();
        ad.listener.onAdDismissed();
        print("template banner shown, clicked, dismissed");
        set("overlaySlot.7", "true");
        // This banner is shown with overlaySlot.7 set to true just above, so it takes the overlay
        // path.
        template(true);
        print("template banner over the window, shown");

        set("elapsedMs", "3000");
        // elapsedMs is set to 3000 just above, so the clicks that follow write elapsed reports
        // carrying that value.
        manager.showBanner(activity, "banner", game);
        MMBannerAd banner = served(new MMBannerAd(), null, null);
        ((MMAdBanner.BannerAdListener) lastLoad()).onBannerAdLoaded(Collections.singletonList(banner));
        banner.listener.onAdShow();
        // The repeated show and click test the once-only reports, while the game still hears each
        // click.
        banner.listener.onAdShow();
        banner.listener.onAdClicked();
        banner.listener.onAdClicked();
        banner.listener.onAdRenderFail(5, "bad size");
        banner.listener.onAdDismissed();
        print("banner shown twice, clicked twice, render failure, dismissed");

        manager.showFeedAd(activity, "feed", game);
        MMFeedAd feed = served(new MMFeedAd(), null, null);
        ((MMAdFeed.FeedAdListener) lastLoad()).onFeedAdLoaded(Collections.singletonList(feed));
        feed.listener.onAdShown(feed);
        feed.listener.onAdClicked(feed);
        feed.listener.onAdError(feed, new MMAdError(3));
        feed.listener.onAdClosed(feed);
        // Child 0 of the feed container is its close control. It is clicked here after the SDK has
        // already closed the feed.
        feed.container.getChildAt(0).performClick();
        print("feed shown, clicked, error, closed by the SDK and by its close control");
        System.out.println("== 10 s later:");
        // Advancing the main looper by 10 s lets the delayed click reports scheduled above fire.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));

        // The current Properties reference is kept so the print below can compare by identity.
        java.util.Properties loaded = AdConfigUtils.config;
        new InitTask(activity).run();
        System.out.println("== a second InitTask loads again: " + (loaded != AdConfigUtils.config));
        // Both answers are posted to the main looper, so they print only after the final idle. The
        // missing key prints as an empty string.
        AdConfigUtils.getConfig("marginUnit", value -> System.out.println("== marginUnit: " + value + " on " + Thread.currentThread().getName()));
        AdConfigUtils.getConfig("no.such.key", value -> System.out.println("== no.such.key: '" + value + "'"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
