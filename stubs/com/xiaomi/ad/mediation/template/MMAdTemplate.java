package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdRequest;

import java.util.List;

/** Stand-in for the Xiaomi mediation SDK's template ad loader. */
public class MMAdTemplate extends MMAdRequest<MMAdTemplate.TemplateAdListener> {
    public MMAdTemplate(Context context, String positionId) {
        super(context, positionId);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
