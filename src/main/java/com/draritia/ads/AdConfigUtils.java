package com.draritia.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.support.sdk.Gs;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

/**
 * 广告配置：读取随代码发布的设置文件 ad_config.properties，并回答对配置项的查询
 */
public class AdConfigUtils {
    public static volatile Properties config = new Properties();
    public static volatile String packageName;
    public static int defaultPriority;

    public static void initialize(Context context, String packageName) {
        AdConfigUtils.packageName = packageName;
    }

    public static void loadConfig(Context context) throws java.io.IOException {
        Properties loaded = new Properties();
        try (InputStream in = AdConfigUtils.class.getResourceAsStream("ad_config.properties")) {
            loaded.load(in);
        }
        config = loaded;
        defaultPriority = getInt("defaultPriority", 0);
        AdConfigHolder.getInstance().enabled = getBoolean("enabled", false);
    }

    /** The game asks for a config value; the answer reaches its callback on the main thread. */
    public static void getConfig(String key, Gs.ConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(new ConfigResultTask(callback, config.getProperty(key, "")));
    }

    public static int getInt(String key, int def) {
        String value = config.getProperty(key);
        return value == null || value.trim().isEmpty() ? def : Integer.parseInt(value.trim());
    }

    public static boolean getBoolean(String key, boolean def) {
        return Boolean.parseBoolean(config.getProperty(key, String.valueOf(def)).trim());
    }

    /** Whether the comma-separated list under key names the value. */
    public static boolean listed(String key, String value) {
        return value != null && Arrays.asList(config.getProperty(key, "").split("\\s*,\\s*")).contains(value);
    }

    public static boolean isBiddingPlacement(Context context, String placementId) {
        return listed("biddingPlacements", placementId);
    }

    public static boolean isDspEnabled(Context context, String placementId) {
        return isBiddingPlacement(context, placementId);
    }

    public static boolean isCached(Context context, String placementId) {
        return isBiddingPlacement(context, placementId);
    }
}
