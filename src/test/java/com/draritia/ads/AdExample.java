package com.draritia.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** The example: the game starts each format, the network answers, the user plays; it prints the reports and what the game hears. */
public class AdExample extends AdTestSupport {
    private void print(String run) {
        System.out.println("== " + run + ": " + codes);
        codes.clear();
    }

    private MMAdTemplate.TemplateAdListener template(boolean banner) {
        if (banner) {
            manager.showTemplateBanner(activity, "tb", "level", game);
        } else {
            manager.showTemplateAd(activity, "tpl", "level", game);
        }
        return lastLoad();
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        MMFullScreenInterstitialAd full = served(new MMFullScreenInterstitialAd(), null, new MMBaseAd.BidInfo("d1", "p1", 80));
        for (int i = 0; i < 3; i++) {
            manager.showFullScreenAd(activity, "full", "menu", game);
            MMAdFullScreenInterstitial.FullScreenInterstitialAdListener network = lastLoad();
            if (i < 2) {
                network.onFullScreenInterstitialAdLoaded(full);
            } else {
                network.onFullScreenInterstitialAdLoadError(new MMAdError(40));
            }
            if (i == 0) {
                full.listener.onAdShown(full);
                full.listener.onAdClicked(full);
                full.listener.onAdClosed(full);
            }
            print("J1 full-screen " + new String[]{"shown, clicked, closed", "expired", "load error"}[i]);
            full.expired = true;
        }

        MMTemplateAd ad = served(new MMTemplateAd(), null, null);
        template(false).onTemplateAdLoaded(Collections.singletonList(ad));
        ad.listener.onAdShow();
        ad.listener.onAdClicked();
        ad.listener.onAdDismissed();
        print("J2 template ad shown, clicked, dismissed");
        template(false).onTemplateAdLoaded(Collections.emptyList());
        print("J2 template ad: no ad");
        template(false).onTemplateAdLoadError(new MMAdError(52));
        print("J2 template ad: load error");

        ad = served(new MMTemplateAd(), null, null);
        template(true).onTemplateAdLoaded(Collections.singletonList(ad));
        ad.listener.onAdShow();
        ad.listener.onAdClicked();
        ad.listener.onAdDismissed();
        print("J3 template banner shown, clicked, dismissed");
        set("overlaySlot.7", "true");
        ad = served(new MMTemplateAd(), null, null);
        template(true).onTemplateAdLoaded(Collections.singletonList(ad));
        ad.listener.onAdShow();
        print("J3 template banner over the window, shown");
        template(true).onTemplateAdLoadError(new MMAdError(61));
        print("J3 template banner: load error");

        set("elapsedMs", "3000");
        manager.showBanner(activity, "banner", game);
        MMBannerAd banner = served(new MMBannerAd(), null, null);
        ((MMAdBanner.BannerAdListener) lastLoad()).onBannerAdLoaded(Collections.singletonList(banner));
        banner.listener.onAdShow();
        banner.listener.onAdShow();
        banner.listener.onAdClicked();
        banner.listener.onAdClicked();
        banner.listener.onAdRenderFail(5, "bad size");
        banner.listener.onAdDismissed();
        print("J4 banner shown twice, clicked twice, render failure, dismissed");

        for (int i = 0; i < 2; i++) {
            manager.showFeedAd(activity, "feed", game);
            MMFeedAd feed = served(new MMFeedAd(), null, null);
            ((MMAdFeed.FeedAdListener) lastLoad()).onFeedAdLoaded(Collections.singletonList(feed));
            feed.listener.onAdShown(feed);
            feed.listener.onAdClicked(feed);
            if (i == 0) {
                feed.container.getChildAt(0).performClick();
            } else {
                feed.listener.onAdError(feed, new MMAdError(3));
                feed.listener.onAdClosed(feed);
            }
            print("J5 feed shown, clicked, " + (i == 0 ? "closed by its close control" : "error, closed by the SDK"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== J4 and J5 delayed reports, 10 s later:");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));

        java.util.Properties loaded = AdConfigUtils.config;
        new InitTask(activity).run();
        System.out.println("== J7 a second InitTask loads again: " + (loaded != AdConfigUtils.config));
        AdConfigUtils.getConfig("marginUnit", value -> System.out.println("== J8 marginUnit: " + value + " on " + Thread.currentThread().getName()));
        AdConfigUtils.getConfig("no.such.key", value -> System.out.println("== J8 no.such.key: '" + value + "'"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
