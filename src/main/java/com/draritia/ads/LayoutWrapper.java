/*
 * Provides one shared instance whose wrap method adds an empty FrameLayout to the given parent and
 * returns it. The layer fills the parent's width, is as tall as its content, and carries the
 * requested gravity, so callers can put an ad inside that strip.
 */
package com.draritia.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LayoutWrapper {
    private static final LayoutWrapper instance = new LayoutWrapper();

    public static LayoutWrapper getInstance() {
        return instance;
    }

    /** A full-width layer at the gravity in the parent, for the ad to go into. */
    public ViewGroup wrap(Activity activity, int gravity, ViewGroup parent) {
        FrameLayout layer = new FrameLayout(activity);
        parent.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return layer;
    }
}
