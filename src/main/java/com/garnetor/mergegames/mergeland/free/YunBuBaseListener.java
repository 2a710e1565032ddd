/*
 * Defines the callbacks YunBuBaseAPI uses to hand SDK results back to the game. Every argument is
 * a plain String or int: user IDs as strings and orders as Gson JSON. Each YunBuBaseAPI method
 * calls only the callbacks that match its own operation.
 */
package com.garnetor.mergegames.mergeland.free;

public interface YunBuBaseListener  {
    void onLoginSuccess(String uid);
    void onLoginFailed(int code,String reason);
    void onSwitchUserAccount(String uid);
    void onLogout();
    void onPrivacyPolicyAccept();
    void onCertificationSuccess(int type);
    void onCertificationFailed(int type);
    void onPaySuccess(String orderJson);
    void onPayFailed(int code,String reason);
    void onPayCancel();
    void onQuerySuccess(String orderJson);
    void onQueryFailed(int code,String reason);
    void onCommentReward(String content);
    void onMarketReward(String content);
    void onSharReward(String content);
}
