package com.draritia.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 全屏插屏广告加载回调监听器，处理广告加载成功或失败的回调
 */
public class InterstitialLoadListener extends AdListenerBase {
    public String dspId;
    public String placementId;
    public final InterstitialAdManager manager;
    public final String slot;
    public final AdCallback callback;
    public final Activity activity;
    public final String placement;
    public final boolean flag;
    public final int priority;
    public int ecpm = -1;
    public boolean isCached = false;
    public boolean isClickReported = false;
    public boolean isShowReported = false;
    public boolean adShown = false;
    public boolean isBiddingEnabled = false;
    public String slotId;
    public boolean isAdShown;

    @Override
    public void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd fullScreenAd) {
        if (fullScreenAd != null && (!manager.checkExpired || !fullScreenAd.isExpired())) {
            slotId = (manager.useConfigPositionId && fullScreenAd.getConfig() != null) ? fullScreenAd.getConfig().adPositionId : defaultPositionId;
            final Object cpmInfo = AdUtils.getCpmInfo(fullScreenAd);
            if (cpmInfo != null) {
                dspId = AdUtils.getDspId(cpmInfo);
                placementId = AdUtils.getPlacementId(cpmInfo);
                ecpm = AdUtils.getEcpm(cpmInfo);
                isBiddingEnabled = AdConfigUtils.isBiddingPlacement(activity, placementId);
                if (manager.isStrategyEnabled() && manager.shouldReportCpm(5)) {
                    InterstitialAdManager.reportCpmInfo(manager, cpmInfo);
                }
            }
            if (manager.isBidCheckEnabled(5)) {
                if (AdConfigHolder.getInstance().enabled && manager.matchesBidCondition(activity, 5, slotId, dspId, placementId, ut.o0ooO0o(fullScreenAd.getWeight()), ecpm, isBiddingEnabled)) {
                    isAdShown = true;
                }
            }
            if (!isAdShown && manager.isStrategyEnabled() && manager.isSwitchOn(manager.forceFlagSwitch, 5, true)) {
                isAdShown = true;
            }
            if (!isAdShown && manager.isStrategyEnabled() && (AdCacheManager.Holder.INSTANCE.matchesPrimaryRule(manager.primaryCacheRule, slotId, 5) || AdCacheManager.Holder.INSTANCE.matchesSecondaryRule(manager.secondaryCacheRule, slotId, 5))) {
                isAdShown = true;
            }
            manager.prepareShow();
            manager.currentFullScreenAd = fullScreenAd;
            final String uniqueKey = fullScreenAd.getDspName() + ut.oOOOO0O0(new byte[]{}, new byte[]{}) + fullScreenAd.getWeight();
            boolean fallbackNative = false;
            boolean fallbackTemplate = false;
            if (!manager.isPriceCheckEnabled(5) || !manager.matchesPriceCondition(activity, 5, slotId, dspId, placementId, ut.o0ooO0o(fullScreenAd.getWeight()), ecpm)) {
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
            InterstitialAdManager.applyShowStrategy(manager, isAdShown, priority, fallbackTemplate, bidding, 5);
            if (manager.isSwitchOn(manager.adOptionSwitch, 5, true)) {
                AdUtils.setAdOption(fullScreenAd, true);
            }
            fullScreenAd.showAd(activity);
        } else {
            InterstitialAdManager.notifyResult(manager, callback, 3);
            manager.reportLoadResult(activity, slot, ut.oOOOO0O0(new byte[]{}, new byte[]{}), placement, 3, ut.oOOOO0O0(new byte[]{}, new byte[]{}));
        }
    }

    public InterstitialLoadListener(final InterstitialAdManager adManager, final String slot, final AdCallback callback, final Activity activity, final String placement, final boolean flag, final int priority) {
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
        InterstitialAdManager.notifyError(manager, callback, 3, e.externalErrorCode);
        manager.reportLoadResult(activity, slot, ut.oOOOO0O0(new byte[]{}, new byte[]{}), placement, 3, CommonUtils.toStringOrDefault(e, ""));
    }
}
