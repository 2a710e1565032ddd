package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.user.api.ZeusUser;

/**
 * Stand-in for the Zeus SDK (not to be had here): keeps the activity and the init listener,
 * reads its settings from the manifest's meta-data and logs each lifecycle event under the tag
 * "ZeusLifecycle".
 */
public class ZeusPlatform {
    private static final ZeusPlatform INSTANCE = new ZeusPlatform();
    private Activity activity;
    private OnZeusInitListener initListener;

    public static ZeusPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void init(Activity activity, OnZeusInitListener listener) {
        this.activity = activity;
        this.initListener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public OnZeusInitListener getInitListener() {
        return initListener;
    }

    public Bundle getMetaData() {
        try {
            return activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getChannelName() {
        return getMetaData().getString("zeus_channel_name");
    }

    public boolean getSwitchState(String key) {
        return getMetaData().getBoolean("zeus_switch_" + key);
    }

    /** The user center switches to a new guest account. */
    public void showUserCenter(Activity activity) {
        initListener.onSwitchUserAccount(ZeusUser.getInstance().switchAccount(activity));
    }

    public void gotoMarket(OnRewardCallback callback) {
        showCommentDialog(activity, callback);
    }

    /** Comments are made in the store: opens this app's store page and rewards with its link. */
    public void showCommentDialog(Activity activity, OnRewardCallback callback) {
        String link = "market://details?id=" + activity.getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        callback.onReward(link);
    }

    public void exitGame() {
        activity.finish();
    }

    public static class Lifecycle {
        private static void log(String event) {
            Log.i("ZeusLifecycle", event);
        }

        public static void onStart() { log("onStart"); }
        public static void onRestart() { log("onRestart"); }
        public static void onResume() { log("onResume"); }
        public static void onPause() { log("onPause"); }
        public static void onStop() { log("onStop"); }
        public static void onDestroy() { log("onDestroy"); }

        public static void onConfigurationChanged(Configuration newConfig) {
            log("onConfigurationChanged " + newConfig.orientation);
        }

        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            log("onActivityResult " + requestCode + " " + resultCode);
        }

        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            log("onRequestPermissionsResult " + requestCode);
        }

        public static void onNewIntent(Intent intent) {
            log("onNewIntent " + intent.getAction());
        }
    }
}
