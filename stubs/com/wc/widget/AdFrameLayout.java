package com.wc.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the game's ad frame view: a plain FrameLayout. */
public class AdFrameLayout extends FrameLayout {
    public AdFrameLayout(Context context) {
        super(context);
    }
}
