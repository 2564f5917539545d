/*
 * Subclasses supply the three callbacks. load wires the SDK listener so that a successful answer
 * goes to onTemplateAdResult, together with the container the SDK rendered into. The subclass then
 * decides whether to continue to onTemplateAdLoaded. An SDK load error goes directly to
 * onTemplateAdLoadError.
 */
package com.draritia.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * 模板广告加载的基类：记下广告位，向 SDK 请求广告，结果连同渲染视图交给 onTemplateAdResult
 */
public abstract class TemplateAdBase {
    public String defaultPositionId;

    public abstract void onTemplateAdResult(TemplateAdResult result);

    public abstract void onTemplateAdLoaded(List<MMTemplateAd> ads);

    public abstract void onTemplateAdLoadError(MMAdError error);

    public void load(Activity activity, String positionId) {
        // This is overwritten on every load, so later reads see the position of the most recent
        // request.
        this.defaultPositionId = positionId;
        // The same FrameLayout is passed to the SDK as the template container and packed into the
        // result. That way the subclass gets the view the ad is rendered into.
        final FrameLayout view = new FrameLayout(activity);
        MMAdConfig config = new MMAdConfig();
        config.setTemplateContainer(view);
        new MMAdTemplate(activity, positionId).load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                onTemplateAdResult(new TemplateAdResult(ads, view));
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // The qualified this calls the outer class's method. An unqualified call would
                // call this anonymous listener's own method again.
                TemplateAdBase.this.onTemplateAdLoadError(error);
            }
        });
    }
}
