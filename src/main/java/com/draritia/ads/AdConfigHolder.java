package com.draritia.ads;

public class AdConfigHolder {
    private static final AdConfigHolder instance = new AdConfigHolder();
    public volatile boolean enabled;

    public static AdConfigHolder getInstance() {
        return instance;
    }
}
