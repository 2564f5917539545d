package com.draritia.ads;

import android.content.Context;

public class InitTask implements Runnable {
    public final Context context;

    public InitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (!AdConfigChecker.isInitialized()) {
            try {
                AdConfigUtils.initialize(this.context.getApplicationContext(), this.context.getPackageName());
                AdConfigUtils.loadConfig(this.context);
            } catch (Throwable th) {
                // initialization failures are ignored
            }
        }
    }
}
