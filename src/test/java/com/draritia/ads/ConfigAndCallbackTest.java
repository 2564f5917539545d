/*
 * Tests DedupAdCallback and config loading without the usual setup. startGame is overridden to
 * reset AdConfigUtils' package name and Properties, so InitTask does the loading itself. One test
 * fixes which codes reach the game for given sequences of raw results. The others check that a
 * second InitTask keeps the first Properties, and that getConfig answers a background thread only
 * once the main looper runs.
 */
package com.draritia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigAndCallbackTest extends AdTestSupport {
    /** No manager here, so that no other thread loads the config. */
    @Override
    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigUtils.packageName = null;
        AdConfigUtils.config = new java.util.Properties();
    }

    @Test
    public void gameHearsEachResultOnceWithSixAfterSuccessAndEightAfterFailure() {
        DedupAdCallback callback = new DedupAdCallback(game);
        callback.result(1);
        callback.result(6);
        callback.result(4);
        callback.result(1);
        callback.result(3);
        // In this sequence every code passes through unchanged, including the second 1 and the
        // final 3.
        assertEquals(Arrays.asList(1, 6, 4, 1, 3), codes);

        codes.clear();
        callback = new DedupAdCallback(game);
        callback.result(7);
        callback.result(3);
        callback.result(6);
        // After 7, the 3 arrives preceded by an 8, and the later 6 is dropped.
        assertEquals(Arrays.asList(7, 8, 3), codes);

        codes.clear();
        callback = new DedupAdCallback(game);
        callback.result(6);
        callback.result(6);
        // A repeated 6 reaches the game only once.
        assertEquals(Arrays.asList(6), codes);
    }

    @Test
    public void configIsLoadedOnceFromTheSettingsFile() {
        new InitTask(activity).run();
        java.util.Properties loaded = AdConfigUtils.config;
        assertEquals("true", loaded.getProperty("master"));
        assertTrue(AdConfigChecker.isInitialized());
        new InitTask(activity).run();
        // assertSame shows the second run built no new Properties.
        assertSame(loaded, AdConfigUtils.config);
    }

    @Test
    public void configValueReachesTheGameOnTheMainThread() throws Exception {
        new InitTask(activity).run();
        List<String> answers = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        Thread asking = new Thread(() -> {
            AdConfigUtils.getConfig("marginUnit", result -> {
                answers.add(result);
                threads.add(Thread.currentThread());
            });
            // The lookups run on another thread. Joining it and then finding no answers shows they
            // were queued, not delivered inline.
            AdConfigUtils.getConfig("no.such.key", answers::add);
        });
        asking.start();
        asking.join();
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // marginUnit comes back as 50, and a missing key comes back as an empty string.
        assertEquals(Arrays.asList("50", ""), answers);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
