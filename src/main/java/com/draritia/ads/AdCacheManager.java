package com.draritia.ads;

/**
 * 缓存规则：设置文件中 “规则名.广告类型” 列出的广告位
 */
public class AdCacheManager {
    public static class Holder {
        public static final AdCacheManager INSTANCE = new AdCacheManager();
    }

    public boolean matchesPrimaryRule(String rule, String positionId, int type) {
        return AdConfigUtils.listed(rule + "." + type, positionId);
    }

    public boolean matchesSecondaryRule(String rule, String positionId, int type) {
        return matchesPrimaryRule(rule, positionId, type);
    }
}
