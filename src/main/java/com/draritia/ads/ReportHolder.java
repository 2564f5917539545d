/*
 * The single instance is created the first time Holder is used. report only writes the type and
 * event numbers to the log.
 */
package com.draritia.ads;

import android.content.Context;
import android.util.Log;

public class ReportHolder {
    public static class Holder {
        public static final ReportHolder instance = new ReportHolder();
    }

    public void report(Context context, int type, int event) {
        Log.i(InterstitialAdManager.tag, "report " + type + "/" + event);
    }
}
