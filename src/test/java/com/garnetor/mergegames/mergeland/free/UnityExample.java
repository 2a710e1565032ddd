/*
 * Drives the app end to end under Robolectric and prints what happens rather than asserting. It
 * launches YunBuLifeCycle with the manifest's launch intent. It then sends every YunBuBaseAPI call
 * through a proxy listener that prints each callback, and calls UnityPlayerActivity's hooks by
 * reflection. Log lines, callbacks and results all go to standard out. After each activity's
 * calls, showStarted empties that activity's queue of started intents.
 */
package com.garnetor.mergegames.mergeland.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.android.vending.PlayStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the hosts' part: Android (here Robolectric) launches YunBuLifeCycle, then Unity's script
 * calls YunBuBaseAPI with its own listener and the activities' hooks by name. It prints the log,
 * each callback and each intent started, and asserts nothing. Run: mvn -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void play() throws Exception {
        // Routing ShadowLog to System.out makes each android.util.Log line appear in the printed
        // run, between the callback lines.
        ShadowLog.stream = System.out;
        // The referrer is installed before the activity is built, so it is already present for the
        // whole run, including the GetRefererUrl hook near the end.
        PlayStoreStandIn.install("utm_source=example&utm_medium=banner");
        // The intent comes from the package manager, so the activity gets the same launcher intent
        // Android would pass it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // setup runs create, start, postCreate, resume and visible, so the activity is resumed
        // before any API call.
        ActivityController<YunBuLifeCycle> launched = Robolectric.buildActivity(YunBuLifeCycle.class, launcher).setup();
        YunBuLifeCycle activity = launched.get();
        // A dynamic proxy answers every YunBuBaseListener method without an implementation.
        // Returning null suits void methods, but a method with a primitive return type would throw
        // when the proxy unboxes the null.
        YunBuBaseListener unity = (YunBuBaseListener) Proxy.newProxyInstance(
                YunBuBaseListener.class.getClassLoader(), new Class<?>[] {YunBuBaseListener.class},
                (proxy, method, args) -> {
                    // args is null for a method with no parameters, so such a call prints as "()"
                    // rather than "null".
                    System.out.println("Unity <- " + method.getName() + (args == null ? "()" : Arrays.toString(args)));
                    return null;
                });
        YunBuBaseAPI api = new YunBuBaseAPI();

        // Both init overloads are exercised, the one without the listener first.
        api.init(activity);
        api.init(activity, unity);
        show("getPrivacyPolicyUrl", api.getPrivacyPolicyUrl());
        show("getUserProtocolUrl", api.getUserProtocolUrl());
        api.setIsCustomPolicy();
        api.showPrivacyPolicyEvent();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted before the next API call reads the agreement.
        ShadowLooper.idleMainLooper();
        api.setAgreePolicy();
        show("isAgreePolicy", api.isAgreePolicy());
        api.setIsCustomLogin();
        api.login(activity, unity);
        api.guestLogin(activity, unity);
        api.autoLogin(activity);
        show("isSupportBindAccount", api.isSupportBindAccount());
        api.bindAccount(activity, unity);
        show("getChannelName", api.getChannelName());
        show("getSwitchState", api.getSwitchState());
        api.showUserCenter(activity);
        // The arguments are price 600, product id 1001, name and description. YunBuBaseAPITest
        // expects this first, default payment to end in onPayFailed.
        api.pay(activity, unity, 600, 1001, "Gems", "A bag of gems");
        api.queryPayOrderInfo(unity);
        api.reportOrderComplete("zeus-1", "channel-1", "1001", true);
        api.setPlayingGame(true);
        api.setIsCustomRealName();
        api.realNameCertification(unity);
        show("isRealNameCertification", api.isRealNameCertification());
        api.share("Come and merge with me", unity);
        api.gotoMarket(unity);
        api.showCommentDialog(activity, unity);
        api.startNewUserGuide();
        api.endNewUserGuide();
        api.startPlayingGame();
        api.logout(unity);
        api.exitGame();
        activity.Init();
        activity.RestartApp();
        // Prints everything the launched activity started, the relaunch from RestartApp among
        // them.
        showStarted(activity);
        // Finishes the first activity's lifecycle before the player activity is built.
        launched.pause().stop().destroy();

        UnityPlayerActivity player = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        player.GotoEmail("My gems are gone & I want them back");
        // GetRefererUrl's answer reaches Unity only once the main looper idles, which the next
        // line does.
        callHook(player, "GetRefererUrl");
        ShadowLooper.idleMainLooper();
        callHook(player, "RestartApp");
        showStarted(player);
    }

    private static void show(String call, Object result) {
        System.out.println(call + "() = " + result);
    }

    /** Calls a hook by name, as Unity's JNI does, whatever its visibility. */
    static void callHook(Activity activity, String name) throws Exception {
        // getDeclaredMethod finds only a no-argument method declared on the activity's own class,
        // not an inherited one, and throws NoSuchMethodException when there is none.
        Method hook = activity.getClass().getDeclaredMethod(name);
        // setAccessible lets a hook of any visibility be invoked, matching JNI, which ignores Java
        // access.
        hook.setAccessible(true);
        hook.invoke(activity);
    }

    /** Prints the intents that the activity started, in the order it started them. */
    private static void showStarted(Activity activity) {
        List<String> lines = new ArrayList<>();
        // getNextStartedActivity removes and returns the most recently started intent, and null
        // once none is left, so the loop empties the queue newest first.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // A chooser carries the intent it wraps in EXTRA_INTENT. Other intents have none, so
            // nothing is appended for them.
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            // Prepending restores start order: intents started as A then B come out B, A and print
            // A, B.
            lines.add(0, "started " + started.toUri(0) + (inner == null ? "" : " around " + inner.toUri(0)));
        }
        lines.forEach(System.out::println);
    }
}
