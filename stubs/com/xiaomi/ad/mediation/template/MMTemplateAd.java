package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;

/** Stand-in for the Xiaomi mediation SDK's template ad: showing it only keeps the listener. */
public class MMTemplateAd extends MMBaseAd {
    public TemplateAdInteractionListener listener;

    /**
     * Unlike the SDK's showAd, this renders nothing into the template container.
     */
    public void showAd(TemplateAdInteractionListener listener) {
        this.listener = listener;
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdRenderFailed();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
