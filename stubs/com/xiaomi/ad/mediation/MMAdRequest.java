package com.xiaomi.ad.mediation;

import android.content.Context;

/**
 * Stand-in for the Xiaomi mediation SDK's ad loaders. No network is reached: a load keeps its config and
 * listener, and the last request stays in {@link #last} for the example or a test to answer.
 */
public class MMAdRequest<L> {
    public static MMAdRequest<?> last;
    public final Context context;
    public final String positionId;
    public MMAdConfig config;
    public L listener;

    public MMAdRequest(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
    }

    /**
     * Unlike the SDK, this fetches nothing and never calls the listener.
     */
    public void load(MMAdConfig config, L listener) {
        this.config = config;
        this.listener = listener;
        last = this;
    }
}
