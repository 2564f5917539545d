package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdRequest;

import java.util.List;

/** Stand-in for the Xiaomi mediation SDK's feed (native) ad loader. */
public class MMAdFeed extends MMAdRequest<MMAdFeed.FeedAdListener> {
    public MMAdFeed(Context context, String positionId) {
        super(context, positionId);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
