package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

/** Stand-in for the Zeus SDK (not to be had here): the answer to an order query. */
public interface OnQueryPayOrderListener {
    void onQueryFailed(int code, String message);
    void onQuerySuccess(List<PayOrderInfo> payOrderInfoList);
}
