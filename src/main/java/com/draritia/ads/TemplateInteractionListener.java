package com.draritia.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {

    public final TemplateLoadListener templateLoadListener;
    public final boolean cachedAtLoad;
    public final java.lang.String slotDetail;
    public final boolean bidding;
    public final boolean cacheHit;
    public boolean isClicked;
    public boolean isClosedSent;
    public boolean isShowReported;
    public boolean isEcpmReported;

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
            loadListener.manager.reportShowEvent(loadListener.activity, loadListener.slotId, loadListener.adCode, loadListener.placementId, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), loadListener.contextActivity, 1, (cachedAtLoad ? com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}) : com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{})) + com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}) + (loadListener.isCached ? com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}) : com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{})) + com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}) + slotDetail);
            if (loadListener.manager.isStrategyEnabled() && (bidding || cacheHit) && !loadListener.manager.isSwitchOn(loadListener.manager.primaryShowSwitch, 8, false) && !loadListener.manager.isSwitchOn(loadListener.manager.secondaryShowSwitch, 8, false)) {
                com.draritia.ads.AdUtils.applyTemplateStrategy(loadListener.containerLayout, bidding, cacheHit);
            }
        }
    }

    @Override
    public void onAdClicked() {
        TemplateLoadListener
                loadListener = this.templateLoadListener;
        InterstitialAdManager.notifyResult(loadListener.manager, loadListener.callback, 4);
        if (!isClosedSent) {
            isClosedSent = true;
            loadListener.manager.reportShowEvent(loadListener.activity, loadListener.slotId, loadListener.adCode, loadListener.placementId, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), loadListener.contextActivity, 4, (loadListener.adShown ? com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}) : "") + loadListener.placementId);
            if (!isEcpmReported && loadListener.manager.isStrategyEnabled() && loadListener.manager.clickThreshold > 2000) {
                isEcpmReported = true;
                loadListener.manager.reportClickThreshold(loadListener.activity, loadListener.manager.clickThreshold);
            }
            if (!isClicked && !loadListener.isCached && loadListener.manager.isStrategyEnabled()) {
                isClicked = true;
                loadListener.manager.scheduleClickCheck(loadListener.activity, loadListener.slotId, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), loadListener.placementId, loadListener.adCode, loadListener.contextActivity, 10000);
            }
        }
        TemplateLoadListener.finishLoad(loadListener, false);
    }

    @Override
    public void onAdRenderFailed() {
        TemplateLoadListener
                loadListener = this.templateLoadListener;
        InterstitialAdManager.notifyResult(loadListener.manager, loadListener.callback, 3);
        loadListener.manager.reportShowEvent(loadListener.activity, loadListener.slotId, loadListener.adCode, loadListener.placementId, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), loadListener.contextActivity, 3, "");
    }

    @Override
    public void onAdDismissed() {
        TemplateLoadListener
                loadListener = this.templateLoadListener;
        InterstitialAdManager.notifyResult(loadListener.manager, loadListener.callback, 2);
        TemplateLoadListener.finishLoad(loadListener, true);
        loadListener.manager.lastDismissTime = android.os.SystemClock.elapsedRealtime();
    }

    @Override
    public void onError(final MMAdError e) {
        java.lang.String errorMsg = e != null ? e.externalErrorCode : "";
        TemplateLoadListener
                loadListener = this.templateLoadListener;
        InterstitialAdManager.notifyError(loadListener.manager, loadListener.callback, 3, errorMsg);
        loadListener.manager.reportShowEvent(loadListener.activity, loadListener.slotId, loadListener.adCode, loadListener.placementId, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), loadListener.contextActivity, 3, com.draritia.ads.AdErrorFormatter.format(e, ""));
        TemplateLoadListener.finishLoad(loadListener, true);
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
        this.isClicked = false;
        this.isClosedSent = false;
        this.isShowReported = false;
        this.isEcpmReported = false;
    }
}
