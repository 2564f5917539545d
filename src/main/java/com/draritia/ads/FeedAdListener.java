/*
 * Receives interaction events from a feed ad and passes each one to the owning loader's manager as
 * a numeric code: 1 when the ad is shown, 4 when it is clicked, 2 when it is closed and 3 when it
 * fails. Four flags on each listener make sure the shown report, the click report, the delay
 * report and the timer start happen at most once, however often the ad fires. Every handler reads
 * the loader's manager, callback, activity, ids and current view, so these must be set before
 * events arrive.
 */
package com.draritia.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdListener implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoader loader;
    public final String dspName;
    public final int weight;
    public boolean clickReported;
    public boolean shownReported;
    public boolean timerStarted;
    public boolean delayReported;

    public FeedAdListener(FeedAdLoader loader, String dspName, int weight) {
        this.loader = loader;
        this.dspName = dspName;
        this.weight = weight;
        this.clickReported = false;
        this.shownReported = false;
        this.timerStarted = false;
        this.delayReported = false;
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        // Only the first shown event is reported, and later ones are ignored.
        if (!this.shownReported) {
            this.shownReported = true;
            InterstitialAdManager.reportCallback(this.loader.manager, this.loader.callback, 1);
            this.loader.manager.reportEvent(this.loader.activity, this.loader.positionId, this.loader.posId, this.loader.dspId,
                    ut.oOOOO0O0(new byte[]{}, new byte[]{}), this.loader.currentView, 1,
                    this.dspName + ut.oOOOO0O0(new byte[]{}, new byte[]{})
                    + this.weight + ut.oOOOO0O0(new byte[]{}, new byte[]{})
                    + this.loader.isBidded);
        }
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        // The click callback is sent on every click, unlike the event and follow-up reports below.
        InterstitialAdManager.reportCallback(this.loader.manager, this.loader.callback, 4);
        if (!this.clickReported) {
            this.clickReported = true;
            this.loader.manager.reportEvent(this.loader.activity, this.loader.positionId, "" + this.loader.dspName, this.loader.dspId,
                    ut.oOOOO0O0(new byte[]{}, new byte[]{}), this.loader.currentView, 4, this.loader.dspId);
            // The delay is reported once, and only when bidding is enabled and the manager's
            // elapsed value is above 2000. For example, 2500 passes but exactly 2000 does not.
            if (!this.delayReported && this.loader.manager.isBiddingEnabled() && this.loader.manager.elapsedMs > 2000) {
                this.delayReported = true;
                this.loader.manager.reportDelay(this.loader.activity, this.loader.manager.elapsedMs);
            }
            // The timer, with a value of 10000, starts once, only for an ad that was not bidded
            // and only while bidding is enabled.
            if (!this.timerStarted && !this.loader.isBidded && this.loader.manager.isBiddingEnabled()) {
                this.timerStarted = true;
                this.loader.manager.startTimer(this.loader.activity, this.loader.positionId,
                        ut.oOOOO0O0(new byte[]{}, new byte[]{}), this.loader.dspId, this.loader.posId, this.loader.currentView, 10000);
            }
            ReportHolder.Holder.instance.report(this.loader.activity, 9, 4);
        }
        // Resources are released on every click, including repeat clicks, after any once-only
        // reports.
        this.loader.manager.releaseResources();
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        this.loader.manager.reportStatus(this.loader.callback, 2);
        // The close time is taken from elapsedRealtime, a monotonic clock that keeps running
        // through sleep and is not changed by wall-clock adjustments.
        this.loader.manager.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        this.loader.manager.reportStatus(this.loader.callback, 3);
        // The error is turned into text with an empty string as the default.
        this.loader.manager.reportEvent(this.loader.activity, this.loader.positionId, this.loader.posId, this.loader.dspId,
                ut.oOOOO0O0(new byte[]{}, new byte[]{}), this.loader.currentView, 3, CommonUtils.toStringOrDefault(error, ""));
    }
}
