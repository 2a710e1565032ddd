package com.zeus.realname.api;

/** Stand-in for the Zeus SDK (not to be had here): the answer to a real-name certification. */
public interface OnRealNameCertificationListener {
    void onCertificationSuccess(int type);
    void onCertificationFailed(int type);
}
