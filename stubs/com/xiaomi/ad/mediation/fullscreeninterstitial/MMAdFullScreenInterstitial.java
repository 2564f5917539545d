package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdRequest;

/** Stand-in for the Xiaomi mediation SDK's full-screen interstitial loader. */
public class MMAdFullScreenInterstitial extends MMAdRequest<MMAdFullScreenInterstitial.FullScreenInterstitialAdListener> {
    public MMAdFullScreenInterstitial(Context context, String positionId) {
        super(context, positionId);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
