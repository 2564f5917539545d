package com.draritia.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 广告管理中心：入口、回调、上报、开关与规则（设置文件中 “规则名.广告类型”）
 */
public class InterstitialAdManager {
    public static final String tag = "InterstitialAd";

    public interface ShowListener {
        void onShow(String positionId, String nodeId, String cacheKey, int price, boolean cacheHit);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public ShowListener listener;
    public String primarySlot = "primarySlot";
    public String secondarySlot = "secondarySlot";
    public String bidSlot = "bidSlot";
    public String overlaySlot = "overlaySlot";
    public String forceFlagSwitch = "forceFlag";
    public String adOptionSwitch = "adOption";
    public String primaryShowSwitch = "primaryShow";
    public String secondaryShowSwitch = "secondaryShow";
    public String fallbackSlotA = "fallbackA";
    public String fallbackSlotB = "fallbackB";
    public String primaryCacheRule = "primaryCache";
    public String secondaryCacheRule = "secondaryCache";
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int adGravity = Gravity.CENTER;
    public int reportThreshold;
    public int elapsedMs;
    public int clickThreshold;
    public boolean skipReset;
    public boolean checkExpired;
    public boolean checkExpiry;
    public boolean useConfigPositionId;
    public boolean usePositionIdFromAd;
    public boolean useConfigPosition;
    public MMBannerAd bannerAd;
    public MMTemplateAd templateAd;
    public MMTemplateAd currentAd;
    public View currentView;
    public View adView;
    public MMFullScreenInterstitialAd currentFullScreenAd;
    public final List<MMTemplateAd> shownAds = new ArrayList<>();
    public long lastDismissTime;
    public long lastCloseTime;

    public InterstitialAdManager(Context context) {
        new Thread(new InitTask(context)).start();
    }


    public void showFullScreenAd(Activity activity, String positionId, String scene, AdCallback callback) {
        new InterstitialLoadListener(this, positionId, begin(callback), activity, scene, false, AdConfigUtils.defaultPriority).load(activity, positionId);
    }

    public void showTemplateAd(Activity activity, String positionId, String scene, AdCallback callback) {
        new TemplateLoadListener(this, positionId, activity, AdSlotConfig.getSlot(positionId), screenWidth(activity), begin(callback), scene,
                AdConfigUtils.getInt("marginUnit", 50), (ViewGroup) activity.getWindow().getDecorView(),
                activity.findViewById(android.R.id.content)).load(activity, positionId);
    }

    public void showTemplateBanner(Activity activity, String positionId, String scene, AdCallback callback) {
        new TemplateAdListener(this, positionId, activity, AdConfigUtils.getInt("padding", 0), screenWidth(activity), begin(callback), scene,
                activity.findViewById(android.R.id.content)).load(activity, positionId);
    }

    public void showBanner(Activity activity, String positionId, AdCallback callback) {
        new MMAdBanner(activity, positionId).load(new MMAdConfig(), new BannerAdCallback(this, activity, positionId, begin(callback)));
    }

    public void showFeedAd(Activity activity, String positionId, AdCallback callback) {
        new MMAdFeed(activity, positionId).load(new MMAdConfig(), new FeedAdLoader(this, activity, positionId, begin(callback)));
    }

    /** Reads the flags and thresholds from the settings, and wraps the game's callback once. */
    private AdCallback begin(AdCallback callback) {
        checkExpired = checkExpiry = AdConfigUtils.getBoolean("checkExpiry", false);
        useConfigPositionId = usePositionIdFromAd = useConfigPosition = AdConfigUtils.getBoolean("useConfigPosition", false);
        reportThreshold = elapsedMs = clickThreshold = AdConfigUtils.getInt("elapsedMs", 0);
        skipReset = AdConfigUtils.getBoolean("skipReset", false);
        return new DedupAdCallback(callback);
    }

    private static int screenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }


    public static void notifyCallback(InterstitialAdManager manager, AdCallback callback, int code) {
        Log.i(tag, "result " + code);
        callback.result(code);
    }

    public static void reportCallback(InterstitialAdManager manager, AdCallback callback, int code) {
        notifyCallback(manager, callback, code);
    }

    public static void notifyResult(InterstitialAdManager manager, AdCallback callback, int code) {
        notifyCallback(manager, callback, code);
    }

    public void reportStatus(AdCallback callback, int code) {
        notifyCallback(this, callback, code);
    }

    public static void notifyError(InterstitialAdManager manager, AdCallback callback, int code, String errorCode) {
        Log.i(tag, "error " + errorCode);
        notifyCallback(manager, callback, code);
    }

    public static void reportCallbackError(InterstitialAdManager manager, AdCallback callback, int code, String errorCode) {
        notifyError(manager, callback, code, errorCode);
    }

    public static void notifyLoadError(InterstitialAdManager manager, AdCallback callback, int code, String errorCode) {
        notifyError(manager, callback, code, errorCode);
    }


    private static void log(Object... parts) {
        Log.i(tag, Arrays.toString(parts));
    }

    public void reportAdEvent(Context context, String positionId, String firstId, String secondId, String event, Object scene, int code, String extra) {
        log("event", positionId, firstId, secondId, event, scene, code, extra);
    }

    public void reportEvent(Context context, String positionId, String firstId, String secondId, String event, Object scene, int code, String extra) {
        reportAdEvent(context, positionId, firstId, secondId, event, scene, code, extra);
    }

    public void reportShowEvent(Context context, String positionId, String firstId, String secondId, String event, Object scene, int code, String extra) {
        reportAdEvent(context, positionId, firstId, secondId, event, scene, code, extra);
    }

    public void reportLoadResult(Context context, String positionId, String event, String scene, int code, String extra) {
        log("load", positionId, event, scene, code, extra);
    }

    public void reportLoadError(Context context, String positionId, String event, String scene, int code, String extra) {
        reportLoadResult(context, positionId, event, scene, code, extra);
    }

    public void reportTimeout(Context context, int elapsed) {
        log("elapsed", elapsed);
    }

    public void reportDelay(Context context, int elapsed) {
        reportTimeout(context, elapsed);
    }

    public void reportClickThreshold(Context context, int elapsed) {
        reportTimeout(context, elapsed);
    }

    public void reportDelayed(Context context, String positionId, String event, String firstId, String secondId, Object scene, long delayMs) {
        handler.postDelayed(() -> log("delayed", positionId, event, firstId, secondId, scene), delayMs);
    }

    public void startTimer(Context context, String positionId, String event, String firstId, String secondId, Object scene, long delayMs) {
        reportDelayed(context, positionId, event, firstId, secondId, scene, delayMs);
    }

    public void scheduleClickCheck(Context context, String positionId, String event, String firstId, String secondId, Object scene, long delayMs) {
        reportDelayed(context, positionId, event, firstId, secondId, scene, delayMs);
    }

    public static void reportCpmInfo(InterstitialAdManager manager, Object info) {
        log("cpm", AdUtils.getDspId(info), AdUtils.getPlacementId(info), AdUtils.getEcpm(info));
    }

    public static void bindAdData(InterstitialAdManager manager, Object info) {
        reportCpmInfo(manager, info);
    }

    public static void bindAdInfo(InterstitialAdManager manager, Object info) {
        reportCpmInfo(manager, info);
    }

    public void notifyAdClosed(int type) {
        log("closed", type);
    }


    public boolean isDisplayEnabled() {
        return AdConfigUtils.getBoolean("master", false);
    }

    public boolean isBiddingEnabled() {
        return isDisplayEnabled();
    }

    public boolean isStrategyEnabled() {
        return isDisplayEnabled();
    }

    /** The rule's value for the ad type in the settings, or the default. */
    public boolean checkSlot(String rule, int type, boolean def) {
        return AdConfigUtils.getBoolean(rule + "." + type, def);
    }

    public boolean isSwitchOn(String rule, int type, boolean def) {
        return checkSlot(rule, type, def);
    }

    public boolean tryShowLocal(String rule, int type, boolean def) {
        return checkSlot(rule, type, def);
    }

    public boolean shouldReportCpm(int type) {
        return checkSlot("reportCpm", type, false);
    }

    public boolean isAdDataBindEnabled(int type) {
        return shouldReportCpm(type);
    }

    public boolean shouldBindInfo(int type) {
        return shouldReportCpm(type);
    }

    public boolean isBidCheckEnabled(int type) {
        return checkSlot("bidCheck", type, false);
    }

    public boolean canShowBidAd(int type) {
        return isBidCheckEnabled(type);
    }

    public boolean isBiddingSlot(int type) {
        return isBidCheckEnabled(type);
    }

    public boolean isPriceCheckEnabled(int type) {
        return checkSlot("priceCheck", type, false);
    }

    public boolean isCacheDisabled(int type) {
        return isPriceCheckEnabled(type);
    }

    public boolean isLoadingSlot(int type) {
        return isPriceCheckEnabled(type);
    }

    public boolean shouldFallbackNative(int type) {
        return checkSlot("fallbackNative", type, false);
    }

    public boolean shouldAutoRefresh(int type) {
        return shouldFallbackNative(type);
    }

    public boolean isSecondaryAllowed(int type) {
        return shouldFallbackNative(type);
    }

    public boolean shouldFallbackTemplate(int type) {
        return checkSlot("fallbackTemplate", type, false);
    }

    public boolean hasAdCache(int type) {
        return shouldFallbackTemplate(type);
    }

    public boolean isFallbackAllowed(int type) {
        return shouldFallbackTemplate(type);
    }

    public boolean isReportEnabled(int type) {
        return checkSlot("adLabel", type, false);
    }

    public boolean shouldShowFallback(int type) {
        return isReportEnabled(type);
    }

    public boolean isBiddingMode(int type) {
        return checkSlot("biddingMode", type, false);
    }


    /** A bidding dsp's price at or over the type's bid floor. */
    public boolean matchesBidCondition(Context context, int type, String positionId, String firstId, String secondId, long weight, int ecpm, boolean bidding) {
        return bidding && ecpm >= 0 && ecpm >= AdConfigUtils.getInt("bidFloor." + type, 0);
    }

    public boolean tryShowBidAd(Context context, int type, String positionId, String firstId, String secondId, long weight, int ecpm, boolean bidding) {
        return matchesBidCondition(context, type, positionId, firstId, secondId, weight, ecpm, bidding);
    }

    public boolean checkBidWin(Context context, int type, String positionId, String firstId, String secondId, long weight, int ecpm, boolean bidding) {
        return matchesBidCondition(context, type, positionId, firstId, secondId, weight, ecpm, bidding);
    }

    /** A price at or over the type's price floor. */
    public boolean matchesPriceCondition(Context context, int type, String positionId, String firstId, String secondId, long weight, int ecpm) {
        return ecpm >= 0 && ecpm >= AdConfigUtils.getInt("priceFloor." + type, 0);
    }

    public boolean isPreloadAvailable(Context context, int type, String positionId, String firstId, String secondId, long weight, int ecpm) {
        return matchesPriceCondition(context, type, positionId, firstId, secondId, weight, ecpm);
    }

    public boolean canShow(Context context, int type, String positionId, String firstId, String secondId, long weight, int ecpm) {
        return matchesPriceCondition(context, type, positionId, firstId, secondId, weight, ecpm);
    }

    public boolean hasValidPrice(int bidFloor) {
        return bidFloor >= AdConfigUtils.getInt("faintFloor", 0);
    }

    public boolean canShowPlaceholder(int padding) {
        return hasValidPrice(padding);
    }

    public boolean tryShowFallback(Activity activity) {
        return checkSlot("fallback", 8, false);
    }

    /** The full-screen show decision goes to the target when the ad was picked. */
    public static void applyShowStrategy(InterstitialAdManager manager, boolean isAdShown, int priority, boolean fallbackTemplate, boolean bidding, int type) {
        if (isAdShown) {
            AdUtils.forward(new Class[]{Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, priority, fallbackTemplate, bidding, type);
        }
    }


    public void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void removeFromParent(View view) {
        removeView(view);
    }

    public void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void applyShadow(View view, float alpha) {
        setViewAlpha(view, alpha);
    }

    public void hideView(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public float getMarginDp(int type, int def) {
        return AdConfigUtils.getInt("marginDp." + type, def);
    }


    public void resetAdState(int type) {
        if (type == 0) {
            bannerAd = null;
        } else {
            currentAd = null;
            closeAd();
        }
    }

    public void closeAd() {
        removeView(currentView);
        currentView = null;
    }

    /** Destroys the template ads shown so far. */
    public void releaseResources() {
        for (MMTemplateAd ad : shownAds) {
            ad.destroy();
        }
        shownAds.clear();
    }

    public void prepareShow() {
        releaseResources();
    }
}
