/*
 * Shared base for the tests. Before each test it builds a Robolectric activity, initializes and
 * loads the ad config, clears the log and creates a fresh manager. codes records, in order, every
 * result the manager sends to the game callback. The helpers set config keys, prepare a served ad,
 * reach the listener of the most recent SDK request, and count log lines under the manager's tag.
 */
package com.draritia.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdRequest;
import com.xiaomi.ad.mediation.MMBaseAd;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Plays the game (an activity, its AdCallback) and the ad network (answers to the last load) for the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestSupport {
    protected Activity activity;
    protected InterstitialAdManager manager;
    protected final List<Integer> codes = new ArrayList<>();
    protected final AdCallback game = new AdCallback() {
        @Override
        public void result(int code) {
            codes.add(code);
        }
    };

    @Before
    public void startGame() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigUtils.initialize(activity, activity.getPackageName());
        AdConfigUtils.loadConfig(activity);
        // The log is cleared after the config load but before the manager is built, so report
        // counts leave out config-loading lines.
        ShadowLog.clear();
        manager = new InterstitialAdManager(activity);
    }

    /**
     * Arguments come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException when
     * the last key has no value.
     */
    protected static void set(String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            AdConfigUtils.config.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
    }

    /** An ad as the network serves it. */
    protected static <T extends MMBaseAd> T served(T ad, String configPositionId, MMBaseAd.BidInfo bid) {
        // Every served ad has DSP name dsp and weight 3. A null configPositionId or bid is stored
        // as null.
        ad.dspName = "dsp";
        ad.weight = 3;
        ad.config = new MMAdConfig();
        ad.config.adPositionId = configPositionId;
        ad.bidInfo = bid;
        return ad;
    }

    @SuppressWarnings("unchecked")
    protected static <L> L lastLoad() {
        // Only the latest request's listener is reachable, so each answer has to come right after
        // its own show call.
        return (L) MMAdRequest.last.listener;
    }

    /** How many report lines hold all the parts. */
    protected static int reports(String... parts) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(InterstitialAdManager.tag)) {
            boolean all = true;
            for (String part : parts) {
                // Each part is a plain substring match, and a line counts only if it contains all
                // the parts. With no parts, every line counts.
                all &= item.msg.contains(part);
            }
            n += all ? 1 : 0;
        }
        return n;
    }
}
