/*
 * Checks where the manager's template ad path places the ad view and how it relays interactions to
 * the game. A show starts a load, and the test answers it with one prepared ad. The
 * TemplateLoadListener, reached through the listeners the ad was shown with, then exposes its view
 * and container. Config rules choose between the window's decor view and the content view. A
 * wrapper handed straight to TemplateLoadListener receives the view itself. A click only detaches
 * the view, while dismissal destroys the ad.
 */
package com.draritia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class TemplateAdTest extends AdTestSupport {
    private MMAdTemplate.TemplateAdListener start() {
        manager.showTemplateAd(activity, "pos", "scene", game);
        return lastLoad();
    }

    private MMTemplateAd answer() {
        // The loader stores this bid's d1 in posId and p1 in dspId.
        MMTemplateAd ad = served(new MMTemplateAd(), null, new MMBaseAd.BidInfo("d1", "p1", 80));
        start().onTemplateAdLoaded(Collections.singletonList(ad));
        return ad;
    }

    private static TemplateLoadListener loader(MMTemplateAd ad) {
        // Reaches the loader through the AdShowCallback and TemplateInteractionListener the ad was
        // shown with. The casts fail if that wrapping changes.
        return ((TemplateInteractionListener) ((AdShowCallback) ad.listener).listener).templateLoadListener;
    }

    @Test
    public void adIsShownInItsContainerAndEachInteractionReachesTheGame() {
        MMTemplateAd ad = answer();
        TemplateLoadListener loader = loader(ad);
        // With default settings the view is added to the decor view, over the whole window.
        assertSame(activity.getWindow().getDecorView(), loader.currentView.getParent());
        assertSame(loader.adContainer, loader.currentView);
        assertTrue(manager.shownAds.contains(ad));
        assertEquals("d1", loader.posId);
        assertEquals("p1", loader.dspId);

        ad.listener.onAdShow();
        // The second show call gives 6 after the first 1, and only one event report carries code
        // 1.
        ad.listener.onAdShow();
        assertEquals(Arrays.asList(1, 6), codes);
        assertEquals(1, reports("event", "pos, d1, p1", "scene, 1, "));

        ad.listener.onAdClicked();
        assertEquals(4, (int) codes.get(2));
        // A click detaches the view but keeps the ad alive; only dismissal destroys it.
        assertNull(loader.currentView.getParent());
        assertFalse(ad.destroyed);

        ad.listener.onAdDismissed();
        assertEquals(2, (int) codes.get(3));
        assertTrue(ad.destroyed);
        // Dismissal also records a positive lastDismissTime on the manager.
        assertTrue(manager.lastDismissTime > 0);
    }

    @Test
    public void containerIsTheCentreOneOnlyWhenARulePicksTheAd() {
        set("fallbackA.8", "false", "slot.pos.marginRows", "2");
        TemplateLoadListener loader = loader(answer());
        assertFalse(loader.adShown);
        assertSame(activity.findViewById(android.R.id.content), loader.currentView.getParent());
        assertEquals(ut.o0oOOOoo(activity, 100.0f), ((FrameLayout.LayoutParams) loader.currentView.getLayoutParams()).bottomMargin);

        set("primaryCache.8", "other, pos");
        loader = loader(answer());
        assertTrue(loader.adShown);
        assertSame(activity.getWindow().getDecorView(), loader.currentView.getParent());

        set("master", "false");
        assertSame(activity.findViewById(android.R.id.content), loader(answer()).currentView.getParent());
    }

    @Test
    public void closingTheAdRemovesTheWrapperThatHeldIt() {
        FrameLayout wrapper = new FrameLayout(activity);
        activity.setContentView(wrapper);
        set("fallbackA.8", "false");
        // The loader is built directly here so that a wrapper can be passed. With the fallback
        // off, the view is added to that wrapper.
        new TemplateLoadListener(manager, "pos", activity, AdSlotConfig.getSlot("pos"), 300, game, "scene", 50, null, wrapper).load(activity, "pos");
        MMTemplateAd ad = served(new MMTemplateAd(), null, null);
        this.<MMAdTemplate.TemplateAdListener>lastLoad().onTemplateAdLoaded(Collections.singletonList(ad));
        assertSame(wrapper, loader(ad).currentView.getParent());
        ad.listener.onAdDismissed();
        // Dismissal detaches the wrapper itself from the content view, not just the ad view.
        assertNull(wrapper.getParent());
    }

    @Test
    public void missingOrFailedAdsGiveThree() {
        // An empty ad list counts as no ad, giving codes 3 then 8 and one event report with code
        // 3.
        start().onTemplateAdLoaded(Collections.emptyList());
        assertEquals(Arrays.asList(3, 8), codes);
        assertEquals(1, reports("event", ", 3, "));

        codes.clear();
        MMAdError error = new MMAdError(52);
        // With a message set, the event report reads "52: timeout", and a separate "error 52"
        // report is also made.
        error.errorMessage = "timeout";
        start().onTemplateAdLoadError(error);
        assertEquals(Arrays.asList(3, 8), codes);
        assertEquals(1, reports("error 52"));
        assertEquals(1, reports("event", "52: timeout"));

    }
}
