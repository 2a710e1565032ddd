package com.zeus.user.api;

import com.zeus.user.api.entity.UserInfo;

/** Stand-in for the Zeus SDK (not to be had here): the answer to a login or a bind. */
public interface OnLoginListener {
    void onLoginFailed(int code, String reason);
    void onLoginSuccess(UserInfo userInfo);
}
