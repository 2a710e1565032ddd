package com.zeus.share.api;

import android.content.Intent;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;

/** Stand-in for the Zeus SDK (not to be had here): shares the tip through Android's chooser and rewards with it. */
public class ZeusShare {
    private static final ZeusShare INSTANCE = new ZeusShare();

    public static ZeusShare getInstance() {
        return INSTANCE;
    }

    public void share(String tip, OnRewardCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, tip);
        ZeusPlatform.getInstance().getActivity().startActivity(Intent.createChooser(send, null));
        callback.onReward(tip);
    }
}
