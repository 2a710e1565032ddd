/*
 * Checks three UnityPlayerActivity hooks: the mail chooser built by GotoEmail, the restart done by
 * RestartApp, and GetRefererUrl, which should message Unity only once a referrer is installed.
 * Each test gets a freshly resumed activity from start.
 */
package com.garnetor.mergegames.mergeland.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.vending.PlayStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void gotoEmailOffersAMailtoWithEncodedSubjectAndBody() {
        activity.GotoEmail("Lost gems & coins");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Subject and body are percent-encoded in the mailto URI, with a space as %20 and the
        // ampersand as %26. This keeps the "&" in the text from ending the body parameter.
        assertEquals("mailto:support@studio.example?subject=AliceMergeland_Android&body=Lost%20gems%20%26%20coins",
                mail.getDataString());
    }

    @Test
    public void restartAppCommitsPlayerPrefsRelaunchesAndEndsTheProcess() throws Exception {
        // RestartApp is reached through reflection, as Unity reaches it, and must leave the same
        // outcome YunBuLifeCycle's restart does.
        UnityExample.callHook(activity, "RestartApp");
        YunBuLifeCycleTest.assertRestarted(activity);
    }

    @Test
    public void theReferrerReachesUnityOnlyWhenThePlayStoreAnswers() throws Exception {
        UnityExample.callHook(activity, "GetRefererUrl");
        ShadowLooper.idleMainLooper();
        // With no referrer installed yet, nothing at all may be logged under the Unity tag, even
        // after the looper drains.
        assertEquals(Collections.emptyList(), YunBuLifeCycleTest.messages("Unity"));

        // Once a referrer is installed, the same hook must yield exactly one message, whose
        // argument is the referrer string.
        PlayStoreStandIn.install("utm_source=friend&utm_medium=share");
        UnityExample.callHook(activity, "GetRefererUrl");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Initializer.OnInstallReferrerSetupFinished(utm_source=friend&utm_medium=share)"),
                YunBuLifeCycleTest.messages("Unity"));
    }
}
