package com.zeus.policy.api;

import android.app.AlertDialog;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnZeusInitListener;

/**
 * Stand-in for the Zeus SDK (not to be had here): the policy links come from the manifest's
 * meta-data; consent is kept in memory and told to the init listener.
 */
public class ZeusPrivacyPolicy {
    private static final ZeusPrivacyPolicy INSTANCE = new ZeusPrivacyPolicy();
    private boolean agreed;
    private boolean customPolicy;

    public static ZeusPrivacyPolicy getInstance() {
        return INSTANCE;
    }

    public String getPrivacyPolicyUrl() {
        return ZeusPlatform.getInstance().getMetaData().getString("zeus_privacy_policy_url");
    }

    public String getUserProtocolUrl() {
        return ZeusPlatform.getInstance().getMetaData().getString("zeus_user_protocol_url");
    }

    public void setAgreePolicy(boolean agree) {
        agreed = agree;
        OnZeusInitListener listener = ZeusPlatform.getInstance().getInitListener();
        if (agree && listener != null) {
            listener.onPrivacyPolicyAccept();
        }
    }

    public boolean isAgreePolicy() {
        return agreed;
    }

    public void showPrivacyPolicyEvent() {
        new AlertDialog.Builder(ZeusPlatform.getInstance().getActivity())
                .setTitle("Privacy policy")
                .setMessage(getPrivacyPolicyUrl() + "\n" + getUserProtocolUrl())
                .setPositiveButton("Agree", (dialog, which) -> setAgreePolicy(true))
                .setNegativeButton("Decline", null)
                .show();
    }

    public void setIsCustomPolicy(boolean customPolicy) {
        this.customPolicy = customPolicy;
    }
}
