/*
 * Handles a click on the view this listener is attached to. It releases the manager's resources,
 * closes the ad, and then sends callback code 2 with a matching event that has empty extra text.
 */
package com.draritia.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

public class FeedClickListener implements View.OnClickListener {
    public final FeedAdLoader loader;

    public FeedClickListener(FeedAdLoader feedAdLoader) {
        this.loader = feedAdLoader;
    }

    @Override
    public void onClick(View view) {
        this.loader.manager.releaseResources();
        this.loader.manager.closeAd();
        InterstitialAdManager.reportCallback(this.loader.manager, this.loader.callback, 2);
        this.loader.manager.reportEvent(this.loader.activity, this.loader.positionId, this.loader.posId, this.loader.dspId,
                ut.oOOOO0O0(new byte[]{}, new byte[]{}), this.loader.currentView, 2, "");
    }
}
