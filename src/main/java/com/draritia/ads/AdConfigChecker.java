package com.draritia.ads;

public class AdConfigChecker {
    /** The config is loaded once: initialize marks it. */
    public static boolean isInitialized() {
        return AdConfigUtils.packageName != null;
    }
}
