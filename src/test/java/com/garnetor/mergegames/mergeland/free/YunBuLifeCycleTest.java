/*
 * Tests YunBuLifeCycle as the manifest's launcher activity. Launching must register it with
 * ZeusPlatform, every lifecycle event must reach the ZeusLifecycle log in order, and RestartApp
 * must relaunch it and end the process. The helpers launch, messages and assertRestarted are also
 * used by the other tests in the package.
 */
package com.garnetor.mergegames.mergeland.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;

import com.zeus.core.api.ZeusPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YunBuLifeCycleTest {

    /** Starts the manifest's launcher activity as Android does. */
    static ActivityController<YunBuLifeCycle> launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // Fails early if the manifest names another launcher class, since callers build
        // YunBuLifeCycle with this intent.
        assertEquals(YunBuLifeCycle.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(YunBuLifeCycle.class, launcher).setup();
    }

    /**
     * Gives the messages logged under one tag in the order they were logged, ready to compare with
     * an expected list.
     */
    static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchInitsZeusAndForwardsEachLifecycleEvent() {
        ActivityController<YunBuLifeCycle> controller = launch();
        YunBuLifeCycle activity = controller.get();
        assertEquals(activity, ZeusPlatform.getInstance().getActivity());

        // Stop then restart must log onRestart before onStart and onResume come again.
        controller.pause().stop().restart().resume();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The change is logged with its orientation value, and Android's ORIENTATION_LANDSCAPE is
        // 2, hence "onConfigurationChanged 2".
        controller.configurationChange(landscape);
        // These two callbacks are called directly rather than through the controller. The result
        // code -1 is Activity.RESULT_OK.
        activity.onActivityResult(7, -1, null);
        activity.onRequestPermissionsResult(8, new String[0], new int[0]);
        // The log entry carries the new intent's action, "again".
        controller.newIntent(new Intent("again"));
        controller.pause().stop().destroy();
        // Init runs after destroy and is checked only for logging "Init" under its own tag.
        activity.Init();

        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onConfigurationChanged 2", "onActivityResult 7 -1", "onRequestPermissionsResult 8",
                "onNewIntent again", "onPause", "onStop", "onDestroy"), messages("ZeusLifecycle"));
        assertTrue(messages("YunBuLifeCycle").contains("Init"));
    }

    @Test
    public void restartAppCommitsPrefsRelaunchesAndEndsTheProcess() {
        YunBuLifeCycle activity = launch().get();
        activity.RestartApp();
        assertRestarted(activity);
    }

    /** Player prefs committed, the same activity started with CLEAR_TOP, this one finished, the process ended. */
    static void assertRestarted(Activity activity) {
        // The player prefs count as committed when the SharedPreferences file named after the
        // application id with ".v2.playerprefs" exists in the app's data dir.
        assertTrue(new File(activity.getDataDir(), "shared_prefs/" + BuildConfig.APPLICATION_ID + ".v2.playerprefs.xml").exists());
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getClass().getName(), relaunch.getComponent().getClassName());
        // The relaunch must carry FLAG_ACTIVITY_CLEAR_TOP, tested as a bit, since other flags may
        // be set too.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
        // ShadowProcess records a kill of the current pid instead of ending the JVM, so the kill
        // can be asserted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
