package com.xiaomi.ad.mediation;

import android.view.ViewGroup;

/** Stand-in for the Xiaomi mediation SDK's ad config: what a load asks for and what an ad was served for. */
public class MMAdConfig {
    public String adPositionId;
    public ViewGroup templateContainer;

    public void setTemplateContainer(ViewGroup container) {
        this.templateContainer = container;
    }
}
