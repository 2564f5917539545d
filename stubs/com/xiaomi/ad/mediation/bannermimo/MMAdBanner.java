package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdRequest;

import java.util.List;

/** Stand-in for the Xiaomi mediation SDK's banner loader. */
public class MMAdBanner extends MMAdRequest<MMAdBanner.BannerAdListener> {
    public MMAdBanner(Context context, String positionId) {
        super(context, positionId);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
