package com.zeus.analytics.api;

import android.util.Log;

/** Stand-in for the Zeus SDK (not to be had here): analytics events are logged under the tag "ZeusAnalytics". */
public class ZeusAnalytics {
    private static final ZeusAnalytics INSTANCE = new ZeusAnalytics();

    public static ZeusAnalytics getInstance() {
        return INSTANCE;
    }

    public void startNewUserGuide() {
        Log.i("ZeusAnalytics", "startNewUserGuide");
    }

    public void endNewUserGuide() {
        Log.i("ZeusAnalytics", "endNewUserGuide");
    }

    public void startPlayingGame() {
        Log.i("ZeusAnalytics", "startPlayingGame");
    }
}
