package com.xiaomi.ad.mediation.feedad;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;

/** Stand-in for the Xiaomi mediation SDK's feed ad: registering keeps the view it is drawn in and the listener. */
public class MMFeedAd extends MMBaseAd {
    public ViewGroup container;
    public FeedAdInteractionListener listener;

    /**
     * Unlike the SDK, no clicks or impressions ever reach the listener.
     */
    public void registerView(ViewGroup container, FeedAdInteractionListener listener) {
        this.container = container;
        this.listener = listener;
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
