package com.android.gs.mi;

/** Stand-in for the game SDK's ad callback, which the game hands in. */
public abstract class AdCallback {
    public abstract void result(int code);
}
