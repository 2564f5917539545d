/*
 * Handles a template ad for slot type 8 in two stages. onTemplateAdResult wraps the rendered view
 * in two nested AdFrameLayout layers, or turns an empty answer into a load error.
 * onTemplateAdLoaded takes the first ad, resolves its ids and price, and runs the bid, fallback
 * and cache checks to choose a container and wrap flags. It then attaches the view and calls
 * showAd with an interaction listener. The ids, ecpm, current ad and current view live in fields
 * that later loads and the interaction listener read. destroyCurrentAd undoes the attachment.
 */
package com.draritia.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.widget.AdFrameLayout;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateLoadListener extends TemplateAdBase {
    public final AdCallback callback;
    public final Activity activity;
    public final int adWidth;
    public ViewGroup adContainer;
    public final ViewGroup defaultContainer;
    public final ViewGroup centerContainer;
    public final String initialPositionId;
    public final int bottomMarginUnit;
    public String positionId;
    public String posId;
    public String dspId;
    public int ecpm;
    public boolean isBidded;
    public boolean adShown;
    public final AdSlotConfig.Slot adConfig;
    public final InterstitialAdManager manager;
    public MMTemplateAd currentAd;
    public View currentView;
    public final String sceneId;

    public TemplateLoadListener(InterstitialAdManager adManager, String initialPositionId, Activity activity, AdSlotConfig.Slot adConfig, int adWidth, AdCallback adCallback, String sceneId, int bottomMarginUnit, ViewGroup centerContainer, ViewGroup defaultContainer) {
        // -1 means no ecpm has been read yet. The value stays -1 when no ad data is found.
        this.ecpm = -1;
        this.isBidded = false;
        this.manager = adManager;
        this.initialPositionId = initialPositionId;
        this.activity = activity;
        this.adConfig = adConfig;
        this.adWidth = adWidth;
        this.callback = adCallback;
        this.sceneId = sceneId;
        this.bottomMarginUnit = bottomMarginUnit;
        this.centerContainer = centerContainer;
        this.defaultContainer = defaultContainer;
        // This starts as the caller's id and is replaced in onTemplateAdLoaded.
        this.positionId = initialPositionId;
    }

    /**
     * Detaches currentView, and then its parent as well if that parent has no children left. With
     * destroyAd it also destroys currentAd and clears the field. Any Throwable is swallowed, so
     * callers never see a failure from here.
     */
    public final void destroyCurrentAd(boolean destroyAd) {
        try {
            ViewParent parent = this.currentView.getParent();
            this.manager.removeFromParent(this.currentView);
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                // The parent is only removed when the detach left it empty, so a container that
                // still holds other views is kept.
                if (viewGroup.getChildCount() <= 0) {
                    this.manager.removeFromParent(viewGroup);
                }
            }
            if (destroyAd && this.currentAd != null) {
                this.currentAd.destroy();
                this.currentAd = null;
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onTemplateAdResult(TemplateAdResult templateAdResult) {
        List<MMTemplateAd> list = templateAdResult.ads;
        // A null or empty list skips all the layout work and ends in the load error built below.
        if (list != null && list.size() > 0) {
            // The outer layer becomes adContainer and is the part that gets positioned. The inner
            // layer holds the SDK view, so background, shadow and hiding apply only to the inner
            // layer.
            FrameLayout adContainerWrapper = new AdFrameLayout(this.activity);
            FrameLayout.LayoutParams adContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adContainerParams.gravity = Gravity.CENTER;
            adContainerWrapper.setLayoutParams(adContainerParams);
            FrameLayout innerContainer = new AdFrameLayout(this.activity);
            FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            innerParams.gravity = Gravity.CENTER;
            innerContainer.setLayoutParams(innerParams);
            adContainerWrapper.addView(innerContainer);
            this.adContainer = adContainerWrapper;
            // A shadow is applied only when bidding is on and the slot has a positive bid floor
            // that the manager accepts as a valid price. Otherwise the inner layer gets a plain
            // white background.
            if (this.manager.isBiddingEnabled() && this.adConfig.bidFloor > 0 && this.manager.hasValidPrice(this.adConfig.bidFloor)) {
                this.manager.applyShadow(adContainerWrapper, 0.1f);
                this.manager.applyShadow(innerContainer, 0.1f);
            } else {
                innerContainer.setBackgroundColor(Color.WHITE);
            }
            // The rendered view is given adWidth as its width and sizes its own height.
            innerContainer.addView(templateAdResult.view, new ViewGroup.LayoutParams(this.adWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // At this point posId, dspId and ecpm still hold the values from any earlier ad (ecpm
            // is -1 on the first load), because onTemplateAdLoaded sets them afterwards. The inner
            // layer is hidden when bidding is on, reporting is on for type 8, and either caching
            // is not disabled or no preload is available.
            if (this.manager.isBiddingEnabled() && ((!this.manager.isCacheDisabled(8) || !this.manager.isPreloadAvailable(this.activity, 8, this.positionId, this.posId, this.dspId, 0L, this.ecpm)) && this.manager.isReportEnabled(8))) {
                this.manager.hideView(innerContainer);
            }
            onTemplateAdLoaded(list);
            return;
        }
        // An empty answer is turned into an MMAdError with code 0, so it goes through the same
        // error path as an SDK failure.
        MMAdError error = new MMAdError(0);
        error.errorMessage = ut.oOOOO0O0(new byte[]{},
                new byte[]{});
        onTemplateAdLoadError(error);
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        // Only the first ad in the list is used. Any others are ignored.
        MMTemplateAd ad = null;
        if (list != null && list.size() > 0) {
            ad = list.get(0);
        }
        // Expiry is checked only when the manager's checkExpiry flag is on. A null or expired ad
        // sends code 3 to the game and one event report, and nothing is attached or shown.
        if (ad == null || (this.manager.checkExpiry && ad.isExpired())) {
            InterstitialAdManager.reportCallback(this.manager, this.callback, 3);
            this.manager.reportEvent(this.activity, this.defaultPositionId, this.posId, this.dspId,
                    ut.oOOOO0O0(new byte[]{}, new byte[]{}), this.sceneId, 3, "");
            return;
        }
        // This is reset to the latest load's id every time. If usePositionIdFromAd is on, it is
        // then replaced by the id in the ad's own config.
        this.positionId = this.defaultPositionId;
        if (this.manager.usePositionIdFromAd && ad.getConfig() != null) {
            this.positionId = ad.getConfig().adPositionId;
        }
        // When no ad data is found, posId, dspId, ecpm and isBidded keep their values from any
        // earlier ad.
        Object adData = AdUtils.getAdData(ad);
        if (adData != null) {
            this.posId = AdUtils.getPosId(adData);
            this.dspId = AdUtils.getPlacementId(adData);
            this.ecpm = AdUtils.getEcpm(adData);
            this.isBidded = AdConfigUtils.isDspEnabled(this.activity, this.dspId);
            if (this.manager.isBiddingEnabled() && this.manager.isAdDataBindEnabled(8)) {
                InterstitialAdManager.bindAdData(this.manager, adData);
            }
        }
        boolean isAdShown = false;
        // Each step runs only while nothing has matched. The bid ad needs canShowBidAd and the
        // enabled config holder. The fallback is tried only when the slot has a bid floor. Local
        // slot A is tried next, then the primary or secondary cache rule, and both of those need
        // bidding to be on.
        if (this.manager.canShowBidAd(8)) {
            if (AdConfigHolder.getInstance().enabled) {
                isAdShown = this.manager.tryShowBidAd(this.activity, 8, this.positionId, this.posId, this.dspId, ut.o0ooO0o(ad.getWeight()), this.ecpm, this.isBidded);
                if (!isAdShown && this.adConfig.bidFloor > 0) {
                    isAdShown = this.manager.tryShowFallback(this.activity);
                }
            }
        }
        if (!isAdShown && this.manager.isBiddingEnabled()) {
            isAdShown = this.manager.tryShowLocal(this.manager.fallbackSlotA, 8, true);
        }
        if (!isAdShown && this.manager.isBiddingEnabled()) {
            AdCacheManager adCacheManager = AdCacheManager.Holder.INSTANCE;
            isAdShown = adCacheManager.matchesPrimaryRule(this.manager.primaryCacheRule, this.positionId, 8) || adCacheManager.matchesSecondaryRule(this.manager.secondaryCacheRule, this.positionId, 8);
        }
        String slotDetail = ad.getDspName() + ut.oOOOO0O0(new byte[]{},
                new byte[]{}) + ad.getWeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The manager's gravity is used only while bidding is on. In every other case the ad is
        // centred.
        layoutParams.gravity = this.manager.isBiddingEnabled() ? this.manager.adGravity : Gravity.CENTER;
        layoutParams.leftMargin = ut.o0oOOOoo(this.activity, 10.0f);
        layoutParams.rightMargin = ut.o0oOOOoo(this.activity, 10.0f);
        // The bottom margin grows with marginRows times bottomMarginUnit. For example, 2 rows with
        // a unit of 50 pass 100 to the same helper that receives 10.0f for the side margins.
        layoutParams.bottomMargin = ut.o0oOOOoo(this.activity, this.adConfig.marginRows * this.bottomMarginUnit);
        this.adShown = isAdShown;
        // centerContainer is used only when one of the checks above matched and bidding is on.
        // Every other case uses defaultContainer.
        ViewGroup container = (!isAdShown || !this.manager.isBiddingEnabled()) ? this.defaultContainer : this.centerContainer;
        // cachedAtLoad is true only when caching is disabled for type 8 and a preload exists for
        // this ad's ids, weight and ecpm. When it is true, auto refresh and both wrap flags are
        // turned off.
        boolean cachedAtLoad = this.manager.isCacheDisabled(8) && this.manager.isPreloadAvailable(this.activity, 8, this.positionId, this.posId, this.dspId, ut.o0ooO0o(ad.getWeight()), this.ecpm);
        boolean hasAdCache = this.manager.hasAdCache(8);
        boolean shouldAutoRefresh = !cachedAtLoad && this.manager.shouldAutoRefresh(8);
        AdShowCallback adShowCallback = new AdShowCallback(new TemplateInteractionListener(this, cachedAtLoad, slotDetail, shouldAutoRefresh, hasAdCache));
        int cacheFlag = -1;
        // Each flag is 8 to turn its feature on and -1 to leave it off. For example, refreshFlag
        // is 8 only when the ad was not cached at load, bidding is on and auto refresh is due.
        int refreshFlag = !cachedAtLoad && this.manager.isBiddingEnabled() && shouldAutoRefresh ? 8 : -1;
        if (!cachedAtLoad && this.manager.isBiddingEnabled() && hasAdCache) {
            cacheFlag = 8;
        }
        this.adContainer.setLayoutParams(layoutParams);
        View adView = this.adContainer;
        // When nothing matched, local slot B may wrap the view with the flags and gravity, and the
        // previous ad is destroyed before the new one replaces it. When something matched, the
        // previous ad is only detached, by the removeFromParent call below.
        if (!isAdShown) {
            if (this.manager.tryShowLocal(this.manager.fallbackSlotB, 8, true)) {
                adView = AdUtils.wrapView(this.adContainer, null, this.manager.adGravity, refreshFlag, cacheFlag);
            }
            destroyCurrentAd(true);
        }
        this.currentAd = ad;
        this.manager.shownAds.add(ad);
        // The old view is removed before the new one is stored and attached, so each listener
        // keeps at most one view in a container.
        this.manager.removeFromParent(this.currentView);
        this.currentView = adView;
        container.addView(adView);
        // showAd is called last, after the view is already in its container.
        ad.showAd(adShowCallback);
    }

    @Override
    public void onTemplateAdLoadError(MMAdError error) {
        // A null error gives an empty code and an empty report text. The event uses
        // initialPositionId, not the id of the latest load.
        String errorCode = error != null ? error.externalErrorCode : "";
        InterstitialAdManager.reportCallbackError(this.manager, this.callback, 3, errorCode);
        this.manager.reportEvent(this.activity, this.initialPositionId, this.posId, this.dspId,
                ut.oOOOO0O0(new byte[]{}, new byte[]{}), this.sceneId, 3,
                CommonUtils.toStringOrDefault(error, ""));
    }
}
