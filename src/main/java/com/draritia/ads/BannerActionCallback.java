package com.draritia.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

public class BannerActionCallback implements MMBannerAd.AdBannerActionListener {
    public final BannerAdCallback owner;
    public final String extraText;
    public final boolean hasBadge;
    public final boolean checkPrice;
    public final boolean checkBid;
    public boolean clicked;
    public boolean delayedReported;
    public boolean timeoutReported;
    public boolean shown;

    @Override
    public void onAdClicked() {
        InterstitialAdManager.notifyCallback(this.owner.manager, this.owner.callback, 4);
        if (!this.clicked) {
            this.clicked = true;

            this.owner.manager.reportAdEvent(this.owner.activity, this.owner.positionId, this.owner.adInfo, this.owner.adKey, ut.oOOOO0O0(new byte[]{}, new byte[]{}), this.owner.priority, 4, (this.owner.hasBadge ? ut.oOOOO0O0(new byte[]{}, new byte[]{}) : "") + this.owner.adKey);
            if (!this.timeoutReported && this.owner.manager.isDisplayEnabled()) {
                int reportThreshold = this.owner.manager.reportThreshold;
                if (reportThreshold > 2000) {
                    this.timeoutReported = true;
                    this.owner.manager.reportTimeout(this.owner.activity, reportThreshold);
                }
            }
            if (!this.delayedReported && !this.owner.isBidding && this.owner.manager.isDisplayEnabled()) {
                this.delayedReported = true;
                this.owner.manager.reportDelayed(this.owner.activity, this.owner.positionId, ut.oOOOO0O0(new byte[]{}, new byte[]{}), this.owner.adKey, this.owner.adInfo, this.owner.priority, 10000);
            }
        }
        if (!this.owner.manager.skipReset) {
            this.owner.manager.resetAdState(0);
        }
    }

    @Override
    public void onAdShow() {
        if (!this.shown) {
            this.shown = true;
            InterstitialAdManager.notifyCallback(this.owner.manager, this.owner.callback, 1);
            this.owner.manager.reportAdEvent(this.owner.activity, this.owner.positionId, this.owner.adInfo, this.owner.adKey, ut.oOOOO0O0(new byte[]{}, new byte[]{}), this.owner.priority, 1, this.extraText + ut.oOOOO0O0(new byte[]{}, new byte[]{}) + (this.owner.isBidding ? ut.oOOOO0O0(new byte[]{}, new byte[]{}) : ut.oOOOO0O0(new byte[]{}, new byte[]{})));
            if (this.owner.manager.isDisplayEnabled() && (this.hasBadge || this.checkPrice || this.checkBid) && !this.owner.manager.checkSlot(this.owner.manager.primarySlot, 0, false) && !this.owner.manager.checkSlot(this.owner.manager.secondarySlot, 0, false)) {
                // forwards the banner and its flags through reflection
                if (ReflectionHelper.getInstance().isAvailable()) {
                    ReflectionHelper.invoke(ReflectionHelper.getInstance().target, AdUtils.targetClassName, ut.oOOOO0O0(new byte[]{}, new byte[]{}), new Class[]{MMBannerAd.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, new Object[]{this.owner.manager.bannerAd, this.hasBadge, this.checkPrice, this.checkBid});
                }
            }
        }
    }

    @Override
    public void onAdDismissed() {
        InterstitialAdManager.notifyCallback(this.owner.manager, this.owner.callback, 2);
        this.owner.manager.resetAdState(0);
        this.owner.manager.notifyAdClosed(0);
        this.owner.manager.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdRenderFail(int code, String message) {
        InterstitialAdManager.notifyCallback(this.owner.manager, this.owner.callback, 3);
        this.owner.manager.reportAdEvent(this.owner.activity, this.owner.positionId, this.owner.adInfo, this.owner.adKey, ut.oOOOO0O0(new byte[]{}, new byte[]{}), this.owner.priority, 3, code + ut.oOOOO0O0(new byte[]{}, new byte[]{}) + message);
        this.owner.manager.resetAdState(0);
        this.owner.manager.notifyAdClosed(0);
    }

    public BannerActionCallback(BannerAdCallback owner, String extraText, boolean hasBadge, boolean checkPrice, boolean checkBid) {
        this.owner = owner;
        this.extraText = extraText;
        this.hasBadge = hasBadge;
        this.checkPrice = checkPrice;
        this.checkBid = checkBid;
        this.clicked = false;
        this.delayedReported = false;
        this.timeoutReported = false;
        this.shown = false;
    }
}
