package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMBaseAd;

/** Stand-in for the Xiaomi mediation SDK's full-screen interstitial ad: it keeps its listener and the activity it is shown on. */
public class MMFullScreenInterstitialAd extends MMBaseAd {
    public FullScreenInterstitialAdInteractionListener listener;
    public Activity shownOn;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, nothing appears and no callback fires; tests call the listener themselves.
     */
    public void showAd(Activity activity) {
        this.shownOn = activity;
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}
