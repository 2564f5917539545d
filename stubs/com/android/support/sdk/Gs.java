package com.android.support.sdk;

/** Stand-in for the game SDK's entry class: only its config callback type. */
public class Gs {
    public interface ConfigCallback {
        void onResult(String result);
    }
}
