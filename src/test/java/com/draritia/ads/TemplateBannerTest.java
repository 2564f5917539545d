/*
 * Covers the manager's template banner path: where the banner is attached, what the manager's
 * listener hears when an ad arrives, and which children the container holds. By default the
 * container sits in a layer at the bottom of the content view. An overlay rule moves that layer
 * onto the decor view. A bid rule puts the container straight onto the decor view and replaces the
 * previous ad. Each case answers the load started by showTemplateBanner with one prepared ad.
 */
package com.draritia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wc.widget.CloseButton;
import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TemplateBannerTest extends AdTestSupport {
    private MMAdTemplate.TemplateAdListener start() {
        manager.showTemplateBanner(activity, "pos", "scene", game);
        return lastLoad();
    }

    private TemplateAdListener answer(MMTemplateAd ad) {
        start().onTemplateAdLoaded(Collections.singletonList(ad));
        // The ad's AdShowCallback wraps a TemplateAdActionListener whose owner holds the
        // container. These casts fail if that wrapping changes.
        return ((TemplateAdActionListener) ((AdShowCallback) ad.listener).listener).owner;
    }

    private static MMTemplateAd ad() {
        return served(new MMTemplateAd(), null, new MMBaseAd.BidInfo("d1", "p1", 80));
    }

    @Test
    public void bannerGoesToTheBottomOfTheContentAndEachInteractionReachesTheGame() {
        List<String> heard = new ArrayList<>();
        // For this ad the listener receives pos, d1, p1 and 80 as positionId, nodeId, cacheKey and
        // price, giving "pos/d1/p1/80".
        manager.listener = (positionId, nodeId, cacheKey, price, cacheHit) -> heard.add(positionId + "/" + nodeId + "/" + cacheKey + "/" + price);
        MMTemplateAd ad = ad();
        TemplateAdListener owner = answer(ad);
        // The container sits inside a layer, and that layer is what gets attached to the content
        // view with bottom gravity.
        ViewGroup layer = (ViewGroup) owner.adContainer.getParent();
        assertSame(manager.currentView, owner.adContainer);
        assertSame(activity.findViewById(android.R.id.content), layer.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) layer.getLayoutParams()).gravity);
        assertEquals(Collections.singletonList("pos/d1/p1/80"), heard);

        ad.listener.onAdShow();
        ad.listener.onAdShow();
        ad.listener.onAdClicked();
        // A click detaches the container even before the dismiss arrives.
        assertNull(owner.adContainer.getParent());
        ad.listener.onAdDismissed();
        // Show, repeated show, click and dismiss give codes 1, 6, 4, 2 in that order.
        assertEquals(Arrays.asList(1, 6, 4, 2), codes);
        assertEquals(1, reports("event", "pos, d1, p1", "scene, 4, "));
    }

    @Test
    public void bidOrOverlayRulesPutTheBannerOverTheWindow() {
        set("overlaySlot.7", "true");
        MMTemplateAd ad = ad();
        TemplateAdListener owner = answer(ad);
        // Under the overlay rule the layer goes onto the decor view, and the manager keeps both
        // the view and the ad.
        assertSame(activity.getWindow().getDecorView(), ((ViewGroup) owner.adContainer.getParent()).getParent());
        assertSame(owner.adContainer, manager.adView);
        assertSame(ad, manager.templateAd);
        // The game hears code 8888 at once, before any interaction.
        assertEquals(Collections.singletonList(8888), codes);

        codes.clear();
        set("overlaySlot.7", "false", "bidSlot.7", "true", "enabled", "true");
        AdConfigHolder.getInstance().enabled = true;
        MMTemplateAd second = ad();
        owner = answer(second);
        // Under the bid rule the container goes straight onto the decor view with no layer in
        // between.
        assertSame(activity.getWindow().getDecorView(), owner.adContainer.getParent());
        // The earlier ad is destroyed and replaced, and the game hears no code.
        assertTrue(ad.destroyed);
        assertSame(second, manager.templateAd);
        assertTrue(codes.isEmpty());
    }

    @Test
    public void labelAndCloseControlOnlyWhenSwitchedOn() {
        ViewGroup inner = (ViewGroup) answer(ad()).adContainer.getChildAt(0);
        // With default settings the inner view has a single child.
        assertEquals(1, inner.getChildCount());

        set("adLabel.7", "true");
        inner = (ViewGroup) answer(ad()).adContainer.getChildAt(0);
        // Switching the label on adds two children: child 1 at the top right and a CloseButton as
        // child 2.
        assertEquals(3, inner.getChildCount());
        assertTrue(inner.getChildAt(2) instanceof CloseButton);
        assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) inner.getChildAt(1).getLayoutParams()).gravity);
    }
}
