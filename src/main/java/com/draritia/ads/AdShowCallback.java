package com.draritia.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/** 把模板广告的每个交互回调转交给所包装的监听器 */
public class AdShowCallback implements MMTemplateAd.TemplateAdInteractionListener {
    public final MMTemplateAd.TemplateAdInteractionListener listener;

    public AdShowCallback(MMTemplateAd.TemplateAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded();
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdRenderFailed() {
        listener.onAdRenderFailed();
    }

    @Override
    public void onAdDismissed() {
        listener.onAdDismissed();
    }

    @Override
    public void onError(MMAdError e) {
        listener.onError(e);
    }
}
