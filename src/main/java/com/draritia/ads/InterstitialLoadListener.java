package com.draritia.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 全屏插屏广告加载回调监听器，处理广告加载成功或失败的回调
 */
public class InterstitialLoadListener extends AdListenerBase {
    public java.lang.String dspId;
    public java.lang.String placementId;
    public final InterstitialAdManager manager;
    public final java.lang.String slot;
    public final AdCallback callback;
    public final Activity activity;
    public final java.lang.String placement;
    public final boolean flag;
    public final int priority;
    public int ecpm = -1;
    public boolean isCached = false;
    public boolean isClickReported = false;
    public boolean isShowReported = false;
    public boolean adShown = false;
    public boolean isBiddingEnabled = false;
    public java.lang.String slotId;
    public boolean isAdShown;

    @Override
    public void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd fullScreenAd) {
        if (fullScreenAd != null && (!manager.checkExpired || !fullScreenAd.isExpired())) {
            slotId = (manager.useConfigPositionId && fullScreenAd.getConfig() != null) ? fullScreenAd.getConfig().adPositionId : defaultPositionId;
            final java.lang.Object cpmInfo = com.draritia.ads.AdUtils.getCpmInfo(fullScreenAd);
            if (cpmInfo != null) {
                dspId = com.draritia.ads.AdUtils.getDspId(cpmInfo);
                placementId = com.draritia.ads.AdUtils.getPlacementId(cpmInfo);
                ecpm = com.draritia.ads.AdUtils.getEcpm(cpmInfo);
                isBiddingEnabled = com.draritia.ads.AdConfigUtils.isBiddingPlacement(activity, placementId);
                if (manager.isStrategyEnabled() && manager.shouldReportCpm(5)) {
                    com.draritia.ads.InterstitialAdManager.reportCpmInfo(manager, cpmInfo);
                }
            }
            if (manager.isBidCheckEnabled(5)) {
                if (com.draritia.ads.AdConfigHolder.getInstance().enabled && manager.matchesBidCondition(activity, 5, slotId, dspId, placementId, com.bytedance.adsdk.p.p.p.ut.o0ooO0o(fullScreenAd.getWeight()), ecpm, isBiddingEnabled)) {
                    isAdShown = true;
                }
            }
            if (!isAdShown && manager.isStrategyEnabled() && manager.isSwitchOn(manager.forceFlagSwitch, 5, true)) {
                isAdShown = true;
            }
            if (!isAdShown && manager.isStrategyEnabled() && (com.draritia.ads.AdCacheManager.Holder.INSTANCE.matchesPrimaryRule(manager.primaryCacheRule, slotId, 5) || com.draritia.ads.AdCacheManager.Holder.INSTANCE.matchesSecondaryRule(manager.secondaryCacheRule, slotId, 5))) {
                isAdShown = true;
            }
            manager.prepareShow();
            manager.currentFullScreenAd = fullScreenAd;
            final java.lang.String uniqueKey = fullScreenAd.getDspName() + com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}) + fullScreenAd.getWeight();
            boolean fallbackNative = false;
            boolean fallbackTemplate = false;
            if (!manager.isPriceCheckEnabled(5) || !manager.matchesPriceCondition(activity, 5, slotId, dspId, placementId, com.bytedance.adsdk.p.p.p.ut.o0ooO0o(fullScreenAd.getWeight()), ecpm)) {
                fallbackNative = manager.shouldFallbackNative(5);
                fallbackTemplate = manager.shouldFallbackTemplate(5);
            }
            final boolean bidding = manager.isBiddingMode(5);
            fullScreenAd.setInteractionListener(new AdListenerWrapper(new FullScreenAdListener(
                this,
                uniqueKey,
                bidding,
                fallbackNative,
                fallbackTemplate
            )));
            com.draritia.ads.InterstitialAdManager.applyShowStrategy(manager, isAdShown, priority, fallbackTemplate, bidding, 5);
            if (manager.isSwitchOn(manager.adOptionSwitch, 5, true)) {
                com.draritia.ads.AdUtils.setAdOption(fullScreenAd, true);
            }
            fullScreenAd.showAd(activity);
        } else {
            com.draritia.ads.InterstitialAdManager.notifyResult(manager, callback, 3);
            manager.reportLoadResult(activity, slot, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), placement, 3, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}));
        }
    }

    public InterstitialLoadListener(final com.draritia.ads.InterstitialAdManager adManager, final java.lang.String slot, final AdCallback callback, final android.app.Activity activity, final java.lang.String placement, final boolean flag, final int priority) {
        this.manager = adManager;
        this.slot = slot;
        this.callback = callback;
        this.activity = activity;
        this.placement = placement;
        this.slotId = slot;
        this.flag = flag;
        this.priority = priority;
        this.isAdShown = false;
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(final MMAdError e) {
        com.draritia.ads.InterstitialAdManager.notifyError(manager, callback, 3, e.externalErrorCode);
        manager.reportLoadResult(activity, slot, com.bytedance.adsdk.p.p.p.ut.oOOOO0O0(new byte[]{}, new byte[]{}), placement, 3, com.draritia.ads.CommonUtils.toStringOrDefault(e, ""));
    }
}
