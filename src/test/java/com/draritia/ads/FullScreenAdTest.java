/*
 * Drives the manager's full-screen interstitial path end to end. Each case starts a show, takes
 * the listener from the load request the manager made, and answers it with a prepared ad. It then
 * checks what the manager decided, which codes the game heard and which reports were made. The
 * ad's interaction listener and its owning InterstitialLoadListener are reached through the
 * wrapper the manager set on the ad. Settings made with set() carry over within a test method, so
 * later steps see earlier switches until they are set again.
 */
package com.draritia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Test;

import java.util.Arrays;

public class FullScreenAdTest extends AdTestSupport {
    /**
     * Each call starts a fresh show and answers only that load, so one test can run several loads
     * in turn. The ad is returned so that owner() can be chained onto it.
     */
    private MMFullScreenInterstitialAd answer(MMFullScreenInterstitialAd ad) {
        manager.showFullScreenAd(activity, "pos", "scene", game);
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener listener = lastLoad();
        listener.onFullScreenInterstitialAdLoaded(ad);
        return ad;
    }

    private static MMFullScreenInterstitialAd ad(String configPositionId, MMBaseAd.BidInfo bid) {
        return served(new MMFullScreenInterstitialAd(), configPositionId, bid);
    }

    /**
     * Unwraps the AdListenerWrapper the manager set on the ad to reach the load listener that
     * decided whether to show. These casts fail if that wrapping changes.
     */
    private static InterstitialLoadListener owner(MMFullScreenInterstitialAd ad) {
        return ((AdListenerWrapper) ad.listener).listener.owner;
    }

    @Test
    public void loadedAdIsShownAndEachInteractionReachesTheGame() {
        MMFullScreenInterstitialAd ad = answer(ad("cfg", new MMBaseAd.BidInfo("d1", "p1", 80)));
        assertSame(activity, ad.shownOn);
        assertSame(ad, manager.currentFullScreenAd);
        // The repeated shown call yields code 6 rather than a second 1. Only one event report
        // carries code 1 for it.
        ad.listener.onAdShown(ad);
        ad.listener.onAdShown(ad);
        ad.listener.onAdClicked(ad);
        ad.listener.onAdClosed(ad);
        assertEquals(Arrays.asList(1, 6, 4, 2), codes);
        assertEquals(1, reports("event", "pos, d1, p1", ", 1, "));
        assertEquals(1, reports("event", ", 4, "));
        // Closing the ad clears the manager's current ad.
        assertNull(manager.currentFullScreenAd);
    }

    @Test
    public void expiredAdWhileCheckedAndLoadErrorGiveThreeThenEight() {
        set("checkExpiry", "true");
        // With no config position and no bid, only the expiry check can refuse this ad.
        MMFullScreenInterstitialAd expired = ad(null, null);
        expired.expired = true;
        answer(expired);
        assertNull(expired.shownOn);
        assertEquals(Arrays.asList(3, 8), codes);
        // A refused ad gives codes 3 then 8, and exactly one load report names the position, the
        // scene and code 3.
        assertEquals(1, reports("load", "pos", "scene", ", 3, "));

        set("checkExpiry", "false");
        // The same expired ad is shown once the check is off, so expiry alone blocked it before.
        answer(expired);
        assertSame(activity, expired.shownOn);

        codes.clear();
        manager.showFullScreenAd(activity, "pos", "scene", game);
        ((MMAdFullScreenInterstitial.FullScreenInterstitialAdListener) lastLoad()).onFullScreenInterstitialAdLoadError(new MMAdError(40));
        assertEquals(Arrays.asList(3, 8), codes);
        assertEquals(1, reports("load", "40: null"));
    }

    @Test
    public void configPositionBidAndForceSwitchesPickTheAd() {
        // Without useConfigPosition the slot id is the requested "pos", even though the ad carries
        // "cfg".
        assertEquals("pos", owner(answer(ad("cfg", null))).slotId);
        set("useConfigPosition", "true");
        assertEquals("cfg", owner(answer(ad("cfg", null))).slotId);

        set("forceFlag.5", "false", "bidCheck.5", "true", "enabled", "true", "biddingPlacements", "p1", "bidFloor.5", "100");
        AdConfigHolder.getInstance().enabled = true;
        // With bid checking on, p1 listed as a placement and a floor of 100, a 150 bid is shown
        // and marked as bidding.
        InterstitialLoadListener won = owner(answer(ad(null, new MMBaseAd.BidInfo("d1", "p1", 150))));
        assertTrue(won.isAdShown && won.isBiddingEnabled);
        // A 50 bid falls under the floor of 100, and p2 is not a listed placement, so neither ad
        // is shown.
        assertFalse(owner(answer(ad(null, new MMBaseAd.BidInfo("d1", "p1", 50)))).isAdShown);
        assertFalse(owner(answer(ad(null, new MMBaseAd.BidInfo("d1", "p2", 150)))).isAdShown);

        set("forceFlag.5", "true");
        // The force flag shows an ad that carries no bid at all.
        assertTrue(owner(answer(ad(null, null))).isAdShown);
        set("master", "false");
        // With master off, even the forced ad is refused.
        assertFalse(owner(answer(ad(null, null))).isAdShown);
    }
}
