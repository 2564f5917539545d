package com.draritia.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {

    public final TemplateLoadListener templateLoadListener;
    public final boolean cachedAtLoad;
    public final java.lang.String slotDetail;
    public final boolean bidding;
    public final boolean cacheHit;
    public boolean isClickCheckScheduled;
    public boolean isClickReported;
    public boolean isShowReported;
    public boolean isClickThresholdReported;

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
        TemplateLoadListener
                loadListener = this.templateLoadListener;
        if (!isShowReported) {
            isShowReported = true;
            InterstitialAdManager.notifyResult(loadListener.manager, loadListener.callback, 1);
            loadListener.manager.reportShowEvent(loadListener.activity, loadListener.positionId, loadListener.posId, loadListener.dspId, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), loadListener.sceneId, 1, (cachedAtLoad ? com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}) : com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{})) + com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}) + (loadListener.isBidded ? com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}) : com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{})) + com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}) + slotDetail);
            if (loadListener.manager.isStrategyEnabled() && (bidding || cacheHit) && !loadListener.manager.isSwitchOn(loadListener.manager.primaryShowSwitch, 8, false) && !loadListener.manager.isSwitchOn(loadListener.manager.secondaryShowSwitch, 8, false)) {
                com.draritia.ads.AdUtils.applyTemplateStrategy(loadListener.adContainer, bidding, cacheHit);
            }
        }
    }

    @Override
    public void onAdClicked() {
        TemplateLoadListener
                loadListener = this.templateLoadListener;
        InterstitialAdManager.notifyResult(loadListener.manager, loadListener.callback, 4);
        if (!isClickReported) {
            isClickReported = true;
            loadListener.manager.reportShowEvent(loadListener.activity, loadListener.positionId, loadListener.posId, loadListener.dspId, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), loadListener.sceneId, 4, (loadListener.adShown ? com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}) : "") + loadListener.dspId);
            if (!isClickThresholdReported && loadListener.manager.isStrategyEnabled() && loadListener.manager.clickThreshold > 2000) {
                isClickThresholdReported = true;
                loadListener.manager.reportClickThreshold(loadListener.activity, loadListener.manager.clickThreshold);
            }
            if (!isClickCheckScheduled && !loadListener.isBidded && loadListener.manager.isStrategyEnabled()) {
                isClickCheckScheduled = true;
                loadListener.manager.scheduleClickCheck(loadListener.activity, loadListener.positionId, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), loadListener.dspId, loadListener.posId, loadListener.sceneId, 10000);
            }
        }
        loadListener.destroyCurrentAd(false);
    }

    @Override
    public void onAdRenderFailed() {
        TemplateLoadListener
                loadListener = this.templateLoadListener;
        InterstitialAdManager.notifyResult(loadListener.manager, loadListener.callback, 3);
        loadListener.manager.reportShowEvent(loadListener.activity, loadListener.positionId, loadListener.posId, loadListener.dspId, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), loadListener.sceneId, 3, "");
    }

    @Override
    public void onAdDismissed() {
        TemplateLoadListener
                loadListener = this.templateLoadListener;
        InterstitialAdManager.notifyResult(loadListener.manager, loadListener.callback, 2);
        loadListener.destroyCurrentAd(true);
        loadListener.manager.lastDismissTime = android.os.SystemClock.elapsedRealtime();
    }

    @Override
    public void onError(final MMAdError e) {
        java.lang.String errorMsg = e != null ? e.externalErrorCode : "";
        TemplateLoadListener
                loadListener = this.templateLoadListener;
        InterstitialAdManager.notifyError(loadListener.manager, loadListener.callback, 3, errorMsg);
        loadListener.manager.reportShowEvent(loadListener.activity, loadListener.positionId, loadListener.posId, loadListener.dspId, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), loadListener.sceneId, 3, com.draritia.ads.CommonUtils.toStringOrDefault(e, ""));
        loadListener.destroyCurrentAd(true);
    }

    public TemplateInteractionListener(
            TemplateLoadListener loadListener,
            boolean cachedAtLoad,
            java.lang.String slotDetail,
            boolean bidding,
            boolean cacheHit) {
        this.templateLoadListener = loadListener;
        this.cachedAtLoad = cachedAtLoad;
        this.slotDetail = slotDetail;
        this.bidding = bidding;
        this.cacheHit = cacheHit;
        this.isClickCheckScheduled = false;
        this.isClickReported = false;
        this.isShowReported = false;
        this.isClickThresholdReported = false;
    }
}
