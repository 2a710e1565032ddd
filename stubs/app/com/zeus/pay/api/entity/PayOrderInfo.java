package com.zeus.pay.api.entity;

/** Stand-in for the Zeus SDK (not to be had here): a paid order; Gson turns its fields into Unity's JSON. */
public class PayOrderInfo {
    private String zeusOrderId;
    private String channelOrderId;
    private String productId;

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
