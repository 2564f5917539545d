package com.draritia.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/** 把全屏插屏的每个交互回调转交给所包装的 FullScreenAdListener */
public class AdListenerWrapper implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final FullScreenAdListener listener;

    public AdListenerWrapper(FullScreenAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        listener.onAdShown(ad);
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        listener.onAdClicked(ad);
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        listener.onAdClosed(ad);
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        listener.onAdRenderFail(ad, code, message);
    }
}
