package com.zeus.core.api.base;

/** Stand-in for the Zeus SDK (not to be had here): a reward's answer. */
public interface OnRewardCallback {
    void onReward(String content);
}
