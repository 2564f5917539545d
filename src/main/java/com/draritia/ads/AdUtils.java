package com.draritia.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMBaseAd;

/**
 * 广告工具：读取广告的竞价信息，并把广告与策略转发给 targetClassName 指向的类
 */
public class AdUtils {
    public static String targetClassName = ut.oOOOO0O0(new byte[]{}, new byte[]{});

    public static Object getCpmInfo(MMBaseAd ad) {
        return ad.getBidInfo();
    }

    public static Object getAdData(MMBaseAd ad) {
        return getCpmInfo(ad);
    }

    public static Object getAdInfo(MMBaseAd ad) {
        return getCpmInfo(ad);
    }

    /** The first id of the bid: the dsp's. */
    public static String getDspId(Object info) {
        return ((MMBaseAd.BidInfo) info).dspId;
    }

    public static String getPosId(Object info) {
        return getDspId(info);
    }

    public static String getNodeId(Object info) {
        return getDspId(info);
    }

    /** The second id of the bid: the placement's. */
    public static String getPlacementId(Object info) {
        return ((MMBaseAd.BidInfo) info).placementId;
    }

    public static String getCacheKey(Object info) {
        return getPlacementId(info);
    }

    public static int getEcpm(Object info) {
        return ((MMBaseAd.BidInfo) info).ecpm;
    }

    public static int getPrice(Object info) {
        return getEcpm(info);
    }

    public static void setAdOption(MMBaseAd ad, boolean option) {
        ReflectionHelper.invoke(ad, ad.getClass().getName(), ut.oOOOO0O0(new byte[]{}, new byte[]{}), new Class[]{Boolean.TYPE}, new Object[]{option});
    }

    public static void applyTemplateStrategy(View container, boolean bidding, boolean cacheHit) {
        forward(new Class[]{View.class, Boolean.TYPE, Boolean.TYPE}, container, bidding, cacheHit);
    }

    /** The view as the target wraps it, or the view itself. */
    public static View wrapView(View view, View anchor, int gravity, int first, int second) {
        Object wrapped = forward(new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, view, anchor, gravity, first, second);
        return wrapped instanceof View ? (View) wrapped : view;
    }

    public static View wrapWithLabels(View view, View anchor, int gravity, int secondaryLabel, int bannerLabel) {
        return wrapView(view, anchor, gravity, secondaryLabel, bannerLabel);
    }

    /** Forwards to the target when one is set; without one nothing is forwarded. */
    public static Object forward(Class<?>[] types, Object... args) {
        ReflectionHelper helper = ReflectionHelper.getInstance();
        return helper.isAvailable() ? ReflectionHelper.invoke(helper.target, targetClassName, ut.oOOOO0O0(new byte[]{}, new byte[]{}), types, args) : null;
    }
}
