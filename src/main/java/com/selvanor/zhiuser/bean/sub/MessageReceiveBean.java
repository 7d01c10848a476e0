/*
 * Holds one received-payment message: order id, amount, receiving user, pay way and order time,
 * all as strings. Each getter maps a null field to an empty string, so text taken from these
 * getters is never null, and payMoney must be parsed before it is used as a number.
 */
package com.selvanor.zhiuser.bean.sub;

import java.io.Serializable;

public class MessageReceiveBean implements Serializable {

    private String orderId;
    private String payMoney;
    private String receiveUser;
    private String payWay;
    private String orderTime;

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayMoney() {
        return payMoney == null ? "" : payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getReceiveUser() {
        return receiveUser == null ? "" : receiveUser;
    }

    public void setReceiveUser(String receiveUser) {
        this.receiveUser = receiveUser;
    }

    public String getPayWay() {
        return payWay == null ? "" : payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getOrderTime() {
        return orderTime == null ? "" : orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
