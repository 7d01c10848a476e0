/*
 * Holds one receiver's details as a serializable bean. Each String getter turns a null field into
 * an empty string, so callers can show or compare it without a null check, while getMoney returns
 * the stored BigDecimal as it is, null included.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * money is null when the payer enters the amount.
 */
public class ReceiveUserInfoBean implements Serializable {

    /**
     * Unlike the String fields, this value is not defaulted on read, so a caller must test it for
     * null before doing arithmetic or formatting with it.
     */
    private BigDecimal money;
    private String name;
    private String headImg;
    private String mid;
    private String recvId;

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg == null ? "" : headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMid() {
        return mid == null ? "" : mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getRecvId() {
        return recvId == null ? "" : recvId;
    }

    public void setRecvId(String recvId) {
        this.recvId = recvId;
    }
}
