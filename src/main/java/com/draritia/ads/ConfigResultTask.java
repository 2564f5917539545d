/*
 * Wraps a config callback and its result string in a Runnable, so that the delivery of the result
 * can be scheduled as a separate task.
 */
package com.draritia.ads;

import com.android.support.sdk.Gs;

public class ConfigResultTask implements Runnable {
    public final Gs.ConfigCallback callback;
    public final String result;

    public ConfigResultTask(Gs.ConfigCallback configCallback, String result) {
        this.callback = configCallback;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.onResult(this.result);
    }
}
