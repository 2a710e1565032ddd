package com.zeus.user.api.entity;

/** Stand-in for the Zeus SDK (not to be had here): a signed-in user. */
public class UserInfo {
    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
