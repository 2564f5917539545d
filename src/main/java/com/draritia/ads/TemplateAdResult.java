/*
 * Both fields are final and hold exactly what the constructor received. The list is kept by
 * reference.
 */
package com.draritia.ads;

import android.view.View;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/** 模板广告的加载结果：广告与其渲染所在的视图 */
public class TemplateAdResult {
    public final List<MMTemplateAd> ads;
    public final View view;

    public TemplateAdResult(List<MMTemplateAd> ads, View view) {
        this.ads = ads;
        this.view = view;
    }
}
