/*
 * Tests YunBuBaseAPI on a launched YunBuLifeCycle. It covers logins and account switching, payment
 * and order reporting, manifest settings, the policy dialog, reward callbacks, certification,
 * analytics logging and exit. Each test calls init with a proxy listener that records every
 * callback in calls. last then checks the newest record's name and returns its argument text. Some
 * tests also inspect log tags or the ZeusPay singleton.
 */
package com.garnetor.mergegames.mergeland.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zeus.pay.api.ZeusPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YunBuBaseAPITest {
    private final YunBuBaseAPI api = new YunBuBaseAPI();
    /** Each callback that reached Unity, as "name [arguments]". */
    private final List<String> calls = new ArrayList<>();
    private final YunBuBaseListener unity = (YunBuBaseListener) Proxy.newProxyInstance(
            YunBuBaseListener.class.getClassLoader(), new Class<?>[] {YunBuBaseListener.class},
            (proxy, method, args) -> {
                // Each callback is stored as its name, a space and Arrays.toString of its
                // arguments. A call without arguments gets an empty array, so it reads "onLogout
                // []" rather than "onLogout null".
                calls.add(method.getName() + " " + Arrays.toString(args == null ? new Object[0] : args));
                return null;
            });
    private YunBuLifeCycle activity;

    @Before
    public void launchAndInit() {
        activity = YunBuLifeCycleTest.launch().get();
        // The tests expect callbacks that take no listener argument, such as onSwitchUserAccount
        // and onPrivacyPolicyAccept, to arrive at the listener given here.
        api.init(activity, unity);
    }

    /** The argument of the last callback, which must have the given name. */
    private String last(String callback) {
        // Fails with IndexOutOfBoundsException when nothing has been recorded yet.
        String call = calls.get(calls.size() - 1);
        assertTrue(call, call.startsWith(callback + " ["));
        // Cuts the name, the space and "[" (name length plus 2) and the final "]". For "onLogout
        // []" that is substring(10, 10), the empty string; several arguments stay comma-separated.
        return call.substring(callback.length() + 2, call.length() - 1);
    }

    @Test
    public void loginsShareTheGuestAndTheUserCenterSwitchesOnlyTheUid() {
        api.login(activity, unity);
        // guestLogin must report the same uid as login, since the guest id is kept across logins.
        String uid = last("onLoginSuccess");
        api.guestLogin(activity, unity);
        assertEquals(uid, last("onLoginSuccess"));
        int before = calls.size();
        // autoLogin reports nothing to the listener, so the number of recorded calls stays the
        // same.
        api.autoLogin(activity);
        assertEquals(before, calls.size());

        assertTrue(api.isSupportBindAccount());
        api.bindAccount(activity, unity);
        assertEquals(uid, last("onLoginSuccess"));
        api.showUserCenter(activity);
        // The user center must report a different account, and the next login must return that
        // switched one, not the first.
        String switched = last("onSwitchUserAccount");
        assertNotEquals(uid, switched);
        api.login(activity, unity);
        assertEquals(switched, last("onLoginSuccess"));

        // After logout there is no session, so binding must fail instead of returning the old
        // user.
        api.logout(unity);
        assertEquals("", last("onLogout"));
        api.bindAccount(activity, unity);
        last("onLoginFailed");
    }

    @Test
    public void payIsUnpaidAndAPaidOrderStaysQueriedUntilReported() {
        api.pay(activity, unity, 600, 1001, "Gems", "A bag of gems");
        // With ZeusPay not paying, the payment fails and no order is kept, so the query answers
        // with an empty JSON array.
        last("onPayFailed");
        api.queryPayOrderInfo(unity);
        assertEquals("[]", last("onQuerySuccess"));

        // ZeusPay keeps this flag in its static instance, so it is turned off again right after
        // the one payment that needs it.
        ZeusPay.getInstance().setPaysForTest(true);
        api.pay(activity, unity, 600, 1001, "Gems", "A bag of gems");
        ZeusPay.getInstance().setPaysForTest(false);
        JsonObject order = JsonParser.parseString(last("onPaySuccess")).getAsJsonObject();
        // The product id reaches Unity as a JSON string, so the int 1001 passed to pay arrives as
        // "1001".
        assertEquals("\"1001\"", order.get("productId").toString());
        api.queryPayOrderInfo(unity);
        JsonArray orders = JsonParser.parseString(last("onQuerySuccess")).getAsJsonArray();
        assertEquals(1, orders.size());
        // The queried list holds exactly the paid order, equal field by field, until the order is
        // reported.
        assertEquals(order, orders.get(0));

        // Reporting with success true and both order ids taken from the callback removes the
        // order, so the next query is empty again.
        api.reportOrderComplete(order.get("zeusOrderId").getAsString(),
                order.get("channelOrderId").getAsString(), "1001", true);
        api.queryPayOrderInfo(unity);
        assertEquals("[]", last("onQuerySuccess"));
    }

    @Test
    public void settingsComeFromTheManifest() {
        // These values are expected from the manifest's meta-data, read through the launched
        // activity.
        assertEquals("official", api.getChannelName());
        assertTrue(api.getSwitchState());
        assertEquals("https://studio.example/privacy-policy.html", api.getPrivacyPolicyUrl());
        assertEquals("https://studio.example/user-protocol.html", api.getUserProtocolUrl());
    }

    @Test
    public void thePolicyDialogsAgreeButtonAcceptsThePolicy() {
        api.setIsCustomPolicy();
        api.showPrivacyPolicyEvent();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's message must contain the user protocol link, checked before Agree is
        // clicked.
        assertTrue(shadowOf(dialog).getMessage().toString().contains(api.getUserProtocolUrl()));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        last("onPrivacyPolicyAccept");
        assertTrue(api.isAgreePolicy());
        // Clearing the record shows that setAgreePolicy alone, without the dialog, also reports
        // onPrivacyPolicyAccept.
        calls.clear();
        api.setAgreePolicy();
        last("onPrivacyPolicyAccept");
    }

    @Test
    public void shareMarketAndCommentRewardUnity() {
        api.share("Come and merge", unity);
        // The reward's argument must be the shared text, and the chooser must wrap an ACTION_SEND
        // that carries the same text.
        assertEquals("Come and merge", last("onSharReward"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come and merge", send.getStringExtra(Intent.EXTRA_TEXT));

        // Both gotoMarket and showCommentDialog must open the store page for the application id.
        // gotoMarket rewards with that link, showCommentDialog with an empty string.
        String market = "market://details?id=" + BuildConfig.APPLICATION_ID;
        api.gotoMarket(unity);
        assertEquals(market, last("onMarketReward"));
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
        api.showCommentDialog(activity, unity);
        assertEquals("", last("onCommentReward"));
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void realNameCertifies() {
        api.setIsCustomRealName();
        api.realNameCertification(unity);
        // The certification type arrives as "1", and afterwards isRealNameCertification must be
        // true.
        assertEquals("1", last("onCertificationSuccess"));
        assertTrue(api.isRealNameCertification());
    }

    @Test
    public void analyticsAndPlayingStateReachZeusAndExitFinishes() {
        api.setIsCustomLogin();
        api.startNewUserGuide();
        api.endNewUserGuide();
        api.startPlayingGame();
        api.setPlayingGame(true);
        // Each analytics call must appear under both the ZeusAnalytics and the YunBuBaseAPI tag,
        // in call order, and setIsCustomLogin must log nothing under either tag.
        assertEquals(Arrays.asList("startNewUserGuide", "endNewUserGuide", "startPlayingGame"),
                YunBuLifeCycleTest.messages("ZeusAnalytics"));
        assertEquals(Arrays.asList("startNewUserGuide", "endNewUserGuide", "startPlayingGame"),
                YunBuLifeCycleTest.messages("YunBuBaseAPI"));
        assertEquals(Arrays.asList("setPlayingGame true"), YunBuLifeCycleTest.messages("ZeusIndulgence"));
        assertFalse(activity.isFinishing());
        // isFinishing turns true at once, without driving the rest of the lifecycle.
        api.exitGame();
        assertTrue(activity.isFinishing());
    }
}
