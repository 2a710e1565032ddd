/*
 * Unity player activity that initialises the Zeus platform when created and forwards each
 * lifecycle, result, permission, configuration and new-intent callback to ZeusPlatform.Lifecycle,
 * logging each. Every forwarding method except onStop calls the superclass first and then notifies
 * the SDK. onStop notifies the SDK first and then calls the superclass. It also carries a restart
 * routine that relaunches its own class and ends the process. Here the preferences file name comes
 * from the runtime package name, not from a build constant.
 */
package com.garnetor.mergegames.mergeland.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.zeus.core.api.ZeusPlatform;

public class YunBuLifeCycle extends com.unity3d.player.UnityPlayerActivity {

    public void Init(){
        Log.d("YunBuLifeCycle", "Init");
    }

    public void RestartApp()
    {
        SharedPreferences mAppSharedPreference;
        mAppSharedPreference =
                getSharedPreferences(getPackageName()+".v2.playerprefs",MODE_PRIVATE);
        Log.i("调试信息","RestartApp: "+"000 "+mAppSharedPreference.edit().commit());
        Log.i("调试信息","RestartApp: "+"000 "+this.getClass().toString());
        Log.i("调试信息","RestartApp: "+"111");
        Intent intent = new Intent(this, this.getClass());
        Log.i("调试信息","RestartApp: "+"222");
        // Relaunches this same class with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance becomes
        // the top of the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Log.i("调试信息","RestartApp: "+"333");
        finish();
        startActivity(intent);
        Log.i("调试信息","RestartApp: "+"444");
        // Ends the current process right after the relaunch is queued, so the following log line
        // is not reached, and the activity comes back in a new process.
        android.os.Process.killProcess(android.os.Process.myPid());
        Log.i("调试信息","RestartApp: "+"555");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化Zeus SDK
        ZeusPlatform.getInstance().init(this);

        Log.d("OverrideActivity", "onCreate called!");
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZeusPlatform.Lifecycle.onStart();
        Log.d("YunBuLifeCycle", "onStart");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZeusPlatform.Lifecycle.onRestart();
        Log.d("YunBuLifeCycle", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZeusPlatform.Lifecycle.onResume();
        Log.d("YunBuLifeCycle", "onResume");

    }

    @Override
    protected void onPause() {
        super.onPause();
        ZeusPlatform.Lifecycle.onPause();
        Log.d("YunBuLifeCycle", "onPause");
    }

    @Override
    protected void onStop() {
        // Here the SDK is told before super.onStop, the reverse of the order used in the other
        // callbacks.
        ZeusPlatform.Lifecycle.onStop();
        super.onStop();
        Log.d("YunBuLifeCycle", "onStop");

    }

    protected void onDestroy() {
        super.onDestroy();
        ZeusPlatform.Lifecycle.onDestroy();
        Log.d("YunBuLifeCycle", "onDestroy");
    }


    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
        Log.d("YunBuLifeCycle", "onConfigurationChanged");
    }

    /**
     * Forwards every result unfiltered, whatever its requestCode, so the SDK must ignore codes it
     * did not issue.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
        Log.d("YunBuLifeCycle", "onActivityResult");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results pass to the SDK with the same arrays the system delivered.
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("YunBuLifeCycle", "onRequestPermissionsResult");
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is forwarded to the SDK after the base class handles it.
        ZeusPlatform.Lifecycle.onNewIntent(intent);
        Log.d("YunBuLifeCycle", "onNewIntent");
    }

}
