package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMBaseAd;

/** Stand-in for the Xiaomi mediation SDK's banner ad: showing it only keeps the listener. */
public class MMBannerAd extends MMBaseAd {
    public AdBannerActionListener listener;

    public void show(AdBannerActionListener listener) {
        this.listener = listener;
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
