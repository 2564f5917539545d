package com.draritia.ads;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

/**
 * 全屏插屏加载监听的基类：记下广告位后向 SDK 请求广告
 */
public abstract class AdListenerBase implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    public String defaultPositionId;

    public void load(Activity activity, String positionId) {
        this.defaultPositionId = positionId;
        new MMAdFullScreenInterstitial(activity, positionId).load(new MMAdConfig(), this);
    }
}
