/*
 * Stores a count as a String, a boolean and an account string with plain accessors. The boolean
 * defaults to false when never set, and the count is not parsed here.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class SurpriseGoodBean implements Serializable {

    private String supCount;
    private boolean needPay;
    private String account;

    public String getSupCount() {
        return supCount;
    }

    public void setSupCount(String supCount) {
        this.supCount = supCount;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
