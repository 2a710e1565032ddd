package com.zeus.indulgence.api;

import android.util.Log;

/** Stand-in for the Zeus SDK (not to be had here): anti-addiction; the playing state is logged under the tag "ZeusIndulgence". */
public class ZeusIndulgence {
    private static final ZeusIndulgence INSTANCE = new ZeusIndulgence();

    public static ZeusIndulgence getInstance() {
        return INSTANCE;
    }

    public void setPlayingGame(boolean gaming) {
        Log.i("ZeusIndulgence", "setPlayingGame " + gaming);
    }
}
