/*
 * Extends the Unity player activity with three helpers. One reads the Play install referrer and
 * passes the referrer string to the Unity GameObject "Initializer" through UnitySendMessage. One
 * restarts the app by relaunching this activity class and ending the process. One opens a chooser
 * for email apps with a fixed subject and the given body. onCreate only defers to the Unity base
 * class. The referrer client field links the connection request to its asynchronous callback,
 * which reads the referrer from that same client.
 */
package com.garnetor.mergegames.mergeland.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity
{
    /**
     * Stored as a field so the anonymous listener below can call getInstallReferrer on the same
     * client that startConnection connected.
     */
    InstallReferrerClient referrerClient;

    private void GetRefererUrl()
    {
        referrerClient = InstallReferrerClient.newBuilder(this).build();

        // startConnection returns at once, and the outcome arrives later in
        // onInstallReferrerSetupFinished, so the caller never gets the referrer directly.
        referrerClient.startConnection(new InstallReferrerStateListener()
        {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode)
            {
                switch (responseCode)
                {
                    // Only the OK response reads the referrer details and notifies Unity. Each
                    // other response code, handled or not, ends without a message.
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try
                        {
                            // getInstallReferrer can throw RemoteException if the Play service
                            // call fails. The catch below only prints the trace, so Unity gets no
                            // message in that case.
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            final String referrerUrl = response.getInstallReferrer();
                            final long referrerClickTime = response.getReferrerClickTimestampSeconds();
                            final long appInstallTime = response.getInstallBeginTimestampSeconds();
                            final boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                            Log.d("Robin ReferrerUrl", referrerUrl);
                            Log.d("Robin referrerClickTime", "" + referrerClickTime);
                            Log.d("Robin appInstallTime", "" + appInstallTime);
                            // Calls the method OnInstallReferrerSetupFinished on the GameObject
                            // named Initializer, with the raw referrer string as its single
                            // argument. The click and install timestamps are only logged.
                            UnityPlayer.UnitySendMessage("Initializer", "OnInstallReferrerSetupFinished", referrerUrl);
                        }
                        catch (RemoteException e)
                        {
                            e.printStackTrace();
                        }
                        break;
                    // FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE end silently, so the Unity
                    // side must not wait on a reply.
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected()
            {
            }
        });
    }
    private void GetFirebaseId()
    {
    }
    @Override protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    private void RestartApp()
    {
        SharedPreferences mAppSharedPreference;
        mAppSharedPreference =
                getSharedPreferences(BuildConfig.APPLICATION_ID+".v2.playerprefs",MODE_PRIVATE);
        Log.i("调试信息","RestartApp: "+"000 "+mAppSharedPreference.edit().commit());
        Log.i("调试信息","RestartApp: "+"000 "+this.getClass().toString());
        Log.i("调试信息","RestartApp: "+"111");
        // The intent targets this same activity class. FLAG_ACTIVITY_CLEAR_TOP removes any
        // activities stacked above an existing instance in the task.
        Intent intent = new Intent(this, this.getClass());
        Log.i("调试信息","RestartApp: "+"222");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Log.i("调试信息","RestartApp: "+"333");
        // finish and startActivity queue the relaunch with the system first. killProcess then ends
        // this process, so the relaunched activity starts in a new process, and the log after it
        // is not reached.
        finish();
        startActivity(intent);
        Log.i("调试信息","RestartApp: "+"444");
        android.os.Process.killProcess(android.os.Process.myPid());
        Log.i("调试信息","RestartApp: "+"555");
    }

    public void GotoEmail(String body)
    {
        // Subject and body are URI-encoded so spaces or '&' in the text cannot break the mailto
        // query. A null body throws here.
        Uri uri = Uri.parse("mailto:" + "support@studio.example" + "?subject=" + Uri.encode("AliceMergeland_Android") + "&body=" + Uri.encode(body.toString()));
        // ACTION_SENDTO with a mailto URI limits matching handlers to email apps. createChooser
        // makes the picker, with this title, appear on every call.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        startActivity(Intent.createChooser(intent, "Please choose a contact method."));
    }
}
