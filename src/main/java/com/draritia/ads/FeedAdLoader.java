package com.draritia.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.widget.AdFrameLayout;
import com.wc.widget.CloseButton;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * 信息流广告的加载监听：把广告视图连同关闭按钮放进界面，并注册交互监听
 */
public class FeedAdLoader implements MMAdFeed.FeedAdListener {
    public final InterstitialAdManager manager;
    public final AdCallback callback;
    public final Activity activity;
    public final String positionId;
    public String posId;
    public String dspId;
    public String dspName;
    public View currentView;
    public boolean isBidded;

    public FeedAdLoader(InterstitialAdManager manager, Activity activity, String positionId, AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd ad = ads != null && ads.size() > 0 ? ads.get(0) : null;
        if (ad == null || (manager.checkExpired && ad.isExpired())) {
            onFeedAdLoadError(null);
            return;
        }
        Object info = AdUtils.getAdInfo(ad);
        if (info != null) {
            posId = AdUtils.getPosId(info);
            dspId = AdUtils.getPlacementId(info);
            isBidded = AdConfigUtils.isDspEnabled(activity, dspId);
        }
        dspName = ad.getDspName();
        FrameLayout container = new AdFrameLayout(activity);
        int size = ut.o0oOOOoo(activity, 18.0f);
        View closeButton = new CloseButton(activity);
        closeButton.setOnClickListener(new FeedClickListener(this));
        container.addView(closeButton, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        manager.closeAd();
        manager.currentView = currentView = container;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ad.registerView(container, new FeedAdListener(this, dspName, ad.getWeight()));
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        InterstitialAdManager.notifyError(manager, callback, 3, error != null ? error.externalErrorCode : "");
        manager.reportEvent(activity, positionId, posId, dspId, ut.oOOOO0O0(new byte[]{}, new byte[]{}), currentView, 3, CommonUtils.toStringOrDefault(error, ""));
    }
}
