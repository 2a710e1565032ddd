package com.zeus.user.api;

/** Stand-in for the Zeus SDK (not to be had here): the answer to a logout. */
public interface OnLogoutListener {
    void onLogout();
}
