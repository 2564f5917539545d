package com.draritia.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 全屏插屏广告的交互监听：展示、点击、关闭与渲染失败
 */
public class FullScreenAdListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final InterstitialLoadListener owner;
    public final String key;
    public final boolean bidding;
    public final boolean fallbackNative;
    public final boolean fallbackTemplate;

    public FullScreenAdListener(InterstitialLoadListener owner, String key, boolean bidding, boolean fallbackNative, boolean fallbackTemplate) {
        this.owner = owner;
        this.key = key;
        this.bidding = bidding;
        this.fallbackNative = fallbackNative;
        this.fallbackTemplate = fallbackTemplate;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        if (!owner.isShowReported) {
            owner.isShowReported = true;
            InterstitialAdManager.notifyCallback(owner.manager, owner.callback, 1);
            owner.manager.reportShowEvent(owner.activity, owner.slotId, owner.dspId, owner.placementId, ut.oOOOO0O0(new byte[]{}, new byte[]{}), owner.placement, 1, key + ut.oOOOO0O0(new byte[]{}, new byte[]{}) + (bidding ? ut.oOOOO0O0(new byte[]{}, new byte[]{}) : ut.oOOOO0O0(new byte[]{}, new byte[]{})) + owner.ecpm);
            if (owner.manager.isStrategyEnabled() && (fallbackNative || fallbackTemplate) && !owner.manager.isSwitchOn(owner.manager.primaryShowSwitch, 5, false)) {
                AdUtils.forward(new Class[]{MMFullScreenInterstitialAd.class, Boolean.TYPE, Boolean.TYPE}, ad, fallbackNative, fallbackTemplate);
            }
        }
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        InterstitialAdManager.notifyCallback(owner.manager, owner.callback, 4);
        if (!owner.isClickReported) {
            owner.isClickReported = true;
            owner.manager.reportShowEvent(owner.activity, owner.slotId, owner.dspId, owner.placementId, ut.oOOOO0O0(new byte[]{}, new byte[]{}), owner.placement, 4, (owner.isAdShown ? ut.oOOOO0O0(new byte[]{}, new byte[]{}) : "") + owner.placementId);
            if (owner.manager.isStrategyEnabled() && owner.manager.clickThreshold > 2000) {
                owner.manager.reportClickThreshold(owner.activity, owner.manager.clickThreshold);
            }
            if (!owner.isBiddingEnabled && owner.manager.isStrategyEnabled()) {
                owner.manager.scheduleClickCheck(owner.activity, owner.slotId, ut.oOOOO0O0(new byte[]{}, new byte[]{}), owner.placementId, owner.dspId, owner.placement, 10000);
            }
        }
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        InterstitialAdManager.notifyCallback(owner.manager, owner.callback, 2);
        owner.manager.currentFullScreenAd = null;
        owner.manager.notifyAdClosed(5);
        owner.manager.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        InterstitialAdManager.notifyCallback(owner.manager, owner.callback, 3);
        owner.manager.reportShowEvent(owner.activity, owner.slotId, owner.dspId, owner.placementId, ut.oOOOO0O0(new byte[]{}, new byte[]{}), owner.placement, 3, code + ut.oOOOO0O0(new byte[]{}, new byte[]{}) + message);
        owner.manager.currentFullScreenAd = null;
        owner.manager.notifyAdClosed(5);
    }
}
