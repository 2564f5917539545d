/*
 * Keeps one shared target object in a volatile field, so a target set on one thread is seen by the
 * others. isAvailable is true once a target is set. The static invoke finds a public method by
 * class name, method name and parameter types, calls it on the given object, and returns its
 * result.
 */
package com.draritia.ads;

import android.util.Log;

/**
 * 反射转发：把广告与其标志交给游戏设置的目标对象
 */
public class ReflectionHelper {
    private static final ReflectionHelper instance = new ReflectionHelper();
    public volatile Object target;

    public static ReflectionHelper getInstance() {
        return instance;
    }

    public boolean isAvailable() {
        return target != null;
    }

    public static Object invoke(Object target, String className, String methodName, Class<?>[] types, Object[] args) {
        try {
            return Class.forName(className).getMethod(methodName, types).invoke(target, args);
        } catch (Throwable e) {
            Log.w(InterstitialAdManager.tag, "not forwarded: " + e);
            return null;
        }
    }
}
