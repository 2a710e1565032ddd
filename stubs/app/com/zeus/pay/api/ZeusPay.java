package com.zeus.pay.api;

import android.app.Activity;

import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Zeus SDK's billing (not to be had here): it answers unpaid, unless a test's
 * own call to setPaysForTest made it pay. A paid order stays unreported until the game reports it.
 */
public class ZeusPay {
    private static final ZeusPay INSTANCE = new ZeusPay();
    private final List<PayOrderInfo> unreported = new ArrayList<>();
    private boolean pays;

    public static ZeusPay getInstance() {
        return INSTANCE;
    }

    /** For tests only. */
    public void setPaysForTest(boolean pays) {
        this.pays = pays;
    }

    public void pay(Activity activity, PayParams params, OnPayListener listener) {
        if (!pays) {
            listener.onPayFailed(-1, "unpaid");
            return;
        }
        PayOrderInfo order = new PayOrderInfo();
        order.setZeusOrderId(UUID.randomUUID().toString());
        order.setChannelOrderId(UUID.randomUUID().toString());
        order.setProductId(params.getProductId());
        unreported.add(order);
        listener.onPaySuccess(order);
    }

    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        listener.onQuerySuccess(new ArrayList<>(unreported));
    }

    public void reportOrderComplete(PayOrderInfo order, boolean isSuccess) {
        if (isSuccess) {
            unreported.removeIf(o -> o.getZeusOrderId().equals(order.getZeusOrderId()));
        }
    }
}
