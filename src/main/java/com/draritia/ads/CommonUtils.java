package com.draritia.ads;

import android.content.Context;
import android.util.TypedValue;

public class CommonUtils {
    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    /** The value's text, or the default when there is none. */
    public static String toStringOrDefault(Object value, String def) {
        return value != null ? value.toString() : def;
    }
}
