/*
 * Serializable holder for a money record's user names, way, amount, order code, creation time and
 * integer status. Every String getter turns null or empty into an empty string, so callers can
 * display or join the values without null checks. The setters store values unchanged.
 */
package com.selvanor.zhiuser.bean.sub;

import android.text.TextUtils;

import java.io.Serializable;

public class MessageBackMoney implements Serializable{

    private String fromUserName;
    private String toUserName;
    private String toWay;
    private String money;
    private String orderCode;
    private String createTime;
    /**
     * If never set, status reads as 0 because it is a primitive int; it gets no empty handling
     * like the String fields.
     */
    private int status;

    public String getCreateTime() {
        // TextUtils.isEmpty is true for both null and length zero, so either case returns an empty
        // string; the same check repeats in the other String getters.
        if(TextUtils.isEmpty(createTime)){
            return "";
        }else {
            return createTime;
        }
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFromUserName() {
        if(TextUtils.isEmpty(fromUserName)){
            return "";
        }else {
            return fromUserName;
        }
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getMoney() {
        if(TextUtils.isEmpty(money)){
            return "";
        }else {
            return money;
        }
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderCode() {
        if(TextUtils.isEmpty(orderCode)){
            return "";
        }else {
            return orderCode;
        }
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToUserName() {
        if(TextUtils.isEmpty(toUserName)){
            return "";
        }else {
            return toUserName;
        }
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToWay() {
        if(TextUtils.isEmpty(toWay)){
            return "";
        }else {
            return toWay;
        }
    }

    public void setToWay(String toWay) {
        this.toWay = toWay;
    }


}
