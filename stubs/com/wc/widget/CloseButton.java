package com.wc.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the game's close control: a dark square with a white X. */
public class CloseButton extends TextView {
    public CloseButton(Context context) {
        super(context);
        setText("X");
        setTextColor(0xFFFFFFFF);
        setBackgroundColor(0xFF444444);
        setGravity(Gravity.CENTER);
    }
}
