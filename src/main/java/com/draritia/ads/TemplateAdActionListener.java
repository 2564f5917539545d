/*
 * Turns the SDK's interaction events for one shown template ad into result codes for the game,
 * sent through the owner's manager and callback, and into event reports. Each listener reports a
 * show and a click only once, tracked by two flags. The game still hears every click. A click, a
 * dismiss or an error takes the ad view away through the owner. A dismiss also stamps the
 * manager's last dismiss time.
 */
package com.draritia.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * 模板横幅（类型 7）的交互监听
 */
public class TemplateAdActionListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdListener owner;
    public final String tag;
    public final boolean showFallback;
    public final boolean showSecondary;
    /**
     * Per-listener guards: they stay true once set, so repeated SDK calls on the same ad add no
     * further show or click reports.
     */
    public boolean isShowReported;
    public boolean isClickReported;

    public TemplateAdActionListener(TemplateAdListener owner, String tag, boolean showFallback, boolean showSecondary) {
        this.owner = owner;
        this.tag = tag;
        this.showFallback = showFallback;
        this.showSecondary = showSecondary;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
        if (!isShowReported) {
            isShowReported = true;
            InterstitialAdManager.notifyCallback(owner.ad_manager, owner.adCallback, 1);
            owner.ad_manager.reportAdEvent(owner.activity, owner.slotPositionId, owner.cacheNodeId, owner.adCacheKey, ut.oOOOO0O0(new byte[]{}, new byte[]{}), owner.adSlot, 1, tag + ut.oOOOO0O0(new byte[]{}, new byte[]{}) + (owner.hasCacheHit ? ut.oOOOO0O0(new byte[]{}, new byte[]{}) : ut.oOOOO0O0(new byte[]{}, new byte[]{})));
            // The template strategy runs only if display is enabled, at least one of the two
            // constructor flags is set, and neither the primary nor the secondary show switch is
            // on for slot 7.
            if (owner.ad_manager.isDisplayEnabled() && (showFallback || showSecondary) && !owner.ad_manager.isSwitchOn(owner.ad_manager.primaryShowSwitch, 7, false) && !owner.ad_manager.isSwitchOn(owner.ad_manager.secondaryShowSwitch, 7, false)) {
                AdUtils.applyTemplateStrategy(owner.adContainer, showFallback, showSecondary);
            }
        }
    }

    @Override
    public void onAdClicked() {
        // The game is notified before the once-only check, so a second click still produces code 4
        // but no second report.
        InterstitialAdManager.notifyCallback(owner.ad_manager, owner.adCallback, 4);
        if (!isClickReported) {
            isClickReported = true;
            owner.ad_manager.reportAdEvent(owner.activity, owner.slotPositionId, owner.cacheNodeId, owner.adCacheKey, ut.oOOOO0O0(new byte[]{}, new byte[]{}), owner.adSlot, 4, (owner.hasCheckBidResult ? ut.oOOOO0O0(new byte[]{}, new byte[]{}) : "") + owner.adCacheKey);
            // This report is sent only when the threshold is strictly above 2000. For example,
            // 2500 is reported and 2000 is not.
            if (owner.ad_manager.isDisplayEnabled() && owner.ad_manager.clickThreshold > 2000) {
                owner.ad_manager.reportClickThreshold(owner.activity, owner.ad_manager.clickThreshold);
            }
            // The delayed report is scheduled only when the owner had no cache hit and display is
            // enabled, with 10000 as its last argument.
            if (!owner.hasCacheHit && owner.ad_manager.isDisplayEnabled()) {
                owner.ad_manager.reportDelayed(owner.activity, owner.slotPositionId, ut.oOOOO0O0(new byte[]{}, new byte[]{}), owner.adCacheKey, owner.cacheNodeId, owner.adSlot, 10000);
            }
        }
        // This runs on every click, not just the first. It passes false, while dismiss and error
        // pass true.
        owner.clearAdView(false);
    }

    @Override
    public void onAdRenderFailed() {
        InterstitialAdManager.notifyCallback(owner.ad_manager, owner.adCallback, 3);
        owner.ad_manager.reportAdEvent(owner.activity, owner.slotPositionId, owner.cacheNodeId, owner.adCacheKey, ut.oOOOO0O0(new byte[]{}, new byte[]{}), owner.adSlot, 3, "");
    }

    @Override
    public void onAdDismissed() {
        InterstitialAdManager.notifyCallback(owner.ad_manager, owner.adCallback, 2);
        owner.clearAdView(true);
        // The timestamp comes from elapsedRealtime, so it is measured since boot and is not
        // affected by wall-clock changes.
        owner.ad_manager.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onError(MMAdError e) {
        // A null error still reaches the game as code 3, with an empty error code and an empty
        // report text.
        InterstitialAdManager.notifyError(owner.ad_manager, owner.adCallback, 3, e != null ? e.externalErrorCode : "");
        owner.ad_manager.reportAdEvent(owner.activity, owner.slotPositionId, owner.cacheNodeId, owner.adCacheKey, ut.oOOOO0O0(new byte[]{}, new byte[]{}), owner.adSlot, 3, CommonUtils.toStringOrDefault(e, ""));
        owner.clearAdView(true);
    }
}
