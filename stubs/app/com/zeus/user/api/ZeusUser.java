package com.zeus.user.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zeus.user.api.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the Zeus SDK (not to be had here): every login is a guest login, whose id is made
 * once and kept in the app's SharedPreferences.
 */
public class ZeusUser {
    private static final ZeusUser INSTANCE = new ZeusUser();
    private UserInfo user;
    private boolean customLogin;

    public static ZeusUser getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, OnLoginListener listener) {
        guestLogin(activity, listener);
    }

    public void guestLogin(Activity activity, OnLoginListener listener) {
        user = new UserInfo(guestId(activity, false));
        listener.onLoginSuccess(user);
    }

    /** The user center's account switch: a new guest id replaces the kept one. */
    public UserInfo switchAccount(Context context) {
        user = new UserInfo(guestId(context, true));
        return user;
    }

    private static String guestId(Context context, boolean renew) {
        SharedPreferences prefs = context.getSharedPreferences("zeus_user", Context.MODE_PRIVATE);
        String id = prefs.getString("guest_id", null);
        if (id == null || renew) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("guest_id", id).apply();
        }
        return id;
    }

    public boolean isSupportBindAccount() {
        return true;
    }

    public void bindAccount(Activity activity, OnLoginListener listener) {
        if (user == null) {
            listener.onLoginFailed(-1, "not signed in");
        } else {
            listener.onLoginSuccess(user);
        }
    }

    public void logout(OnLogoutListener listener) {
        user = null;
        listener.onLogout();
    }

    public void setIsCustomLogin(boolean customLogin) {
        this.customLogin = customLogin;
    }
}
