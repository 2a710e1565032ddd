package com.zeus.core.api.base;

import com.zeus.user.api.entity.UserInfo;

/** Stand-in for the Zeus SDK (not to be had here): what the SDK tells the game after init. */
public interface OnZeusInitListener {
    void onSwitchUserAccount(UserInfo userInfo);
    void onPrivacyPolicyAccept();
}
