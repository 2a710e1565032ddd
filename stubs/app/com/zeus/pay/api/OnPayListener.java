package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

/** Stand-in for the Zeus SDK (not to be had here): the answer to a payment. */
public interface OnPayListener {
    void onPayCancel();
    void onPayFailed(int code, String reason);
    void onPaySuccess(PayOrderInfo payOrderInfo);
}
