package com.bytedance.adsdk.p.p.p;

import android.content.Context;

/**
 * Stand-in for the game's string and unit helper. The string call is where the code hides its own strings:
 * here it decodes nothing and gives the bytes back as they are.
 */
public class ut {
    public static String oOOOO0O0(byte[] data, byte[] key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** An ad's weight as a long. */
    public static long o0ooO0o(int weight) {
        return weight;
    }

    /** dp to pixels. */
    public static int o0oOOOoo(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dp to pixels. */
    public static int o0Oooo0o(float dp, Context context) {
        return o0oOOOoo(context, dp);
    }
}
