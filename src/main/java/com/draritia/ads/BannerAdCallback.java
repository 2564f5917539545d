package com.draritia.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/**
 * 横幅广告（类型 0）的加载监听：保存横幅并以 BannerActionCallback 展示
 */
public class BannerAdCallback implements MMAdBanner.BannerAdListener {
    public final InterstitialAdManager manager;
    public final AdCallback callback;
    public final Activity activity;
    public final int priority;
    public String positionId;
    public String adInfo;
    public String adKey;
    public int ecpm = -1;
    public boolean hasBadge;
    public boolean isBidding;

    public BannerAdCallback(InterstitialAdManager manager, Activity activity, String positionId, AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.positionId = positionId;
        this.callback = callback;
        this.priority = AdConfigUtils.defaultPriority;
    }

    @Override
    public void onBannerAdLoaded(List<MMBannerAd> ads) {
        MMBannerAd ad = ads != null && ads.size() > 0 ? ads.get(0) : null;
        if (ad == null || (manager.checkExpired && ad.isExpired())) {
            onBannerAdLoadError(null);
            return;
        }
        if (manager.useConfigPositionId && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }
        Object info = AdUtils.getAdInfo(ad);
        if (info != null) {
            adInfo = AdUtils.getDspId(info);
            adKey = AdUtils.getPlacementId(info);
            ecpm = AdUtils.getEcpm(info);
            isBidding = AdConfigUtils.isCached(activity, adKey);
        }
        long weight = ut.o0ooO0o(ad.getWeight());
        hasBadge = (manager.isBidCheckEnabled(0) && AdConfigHolder.getInstance().enabled && manager.matchesBidCondition(activity, 0, positionId, adInfo, adKey, weight, ecpm, isBidding))
                || (manager.isStrategyEnabled() && manager.isSwitchOn(manager.forceFlagSwitch, 0, true));
        boolean priceWin = manager.isPriceCheckEnabled(0) && manager.matchesPriceCondition(activity, 0, positionId, adInfo, adKey, weight, ecpm);
        manager.bannerAd = ad;
        ad.show(new BannerActionCallback(this, ad.getDspName() + ut.oOOOO0O0(new byte[]{}, new byte[]{}) + ad.getWeight(),
                manager.isBiddingMode(0), !priceWin && manager.shouldFallbackNative(0), !priceWin && manager.shouldFallbackTemplate(0)));
    }

    @Override
    public void onBannerAdLoadError(MMAdError error) {
        InterstitialAdManager.notifyError(manager, callback, 3, error != null ? error.externalErrorCode : "");
        manager.reportAdEvent(activity, positionId, adInfo, adKey, ut.oOOOO0O0(new byte[]{}, new byte[]{}), priority, 3, CommonUtils.toStringOrDefault(error, ""));
    }
}
