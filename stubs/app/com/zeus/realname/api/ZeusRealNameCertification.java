package com.zeus.realname.api;

/** Stand-in for the Zeus SDK (not to be had here): real-name certification always certifies, as type 1. */
public class ZeusRealNameCertification {
    private static final ZeusRealNameCertification INSTANCE = new ZeusRealNameCertification();
    private boolean certified;
    private boolean customRealName;

    public static ZeusRealNameCertification getInstance() {
        return INSTANCE;
    }

    public void realNameCertification(OnRealNameCertificationListener listener) {
        certified = true;
        listener.onCertificationSuccess(1);
    }

    public boolean isRealNameCertification() {
        return certified;
    }

    public void setIsCustomRealName(boolean customRealName) {
        this.customRealName = customRealName;
    }
}
