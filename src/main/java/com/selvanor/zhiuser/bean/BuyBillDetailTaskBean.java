/*
 * Holds a purchase order together with its list of share records, each of which has a creation
 * time and an amount. The String getters turn null into "". The shareRPs list and each rpMoney can
 * be null. orderPayWay reads 0 when it was never set.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class BuyBillDetailTaskBean implements Serializable {

    /**
     * Kept as text exactly as received, unlike rpMoney, which is a BigDecimal.
     */
    private String orderMoney;
    private String orderTime;
    private String toMName;
    /**
     * An int code for the payment method; it reads 0 when it was never set.
     */
    private int orderPayWay;
    private String orderCode;
    /**
     * May be null or empty; the getter returns this same list rather than a copy, so changes made
     * through it affect this bean.
     */
    private List<ShareRPsBean> shareRPs;

    public String getOrderMoney() {
        return orderMoney == null ? "" : orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderTime() {
        return orderTime == null ? "" : orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getToMName() {
        return toMName == null ? "" : toMName;
    }

    public void setToMName(String toMName) {
        this.toMName = toMName;
    }

    public int getOrderPayWay() {
        return orderPayWay;
    }

    public void setOrderPayWay(int orderPayWay) {
        this.orderPayWay = orderPayWay;
    }

    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public List<ShareRPsBean> getShareRPs() {
        return shareRPs;
    }

    public void setShareRPs(List<ShareRPsBean> shareRPs) {
        this.shareRPs = shareRPs;
    }

    /**
     * One share record: when it was created and its amount.
     */
    public static class ShareRPsBean implements Serializable {

        private String rpCreateTime;
        /**
         * Null if no amount was set; the getter does not replace it with zero.
         */
        private BigDecimal rpMoney;

        public String getRpCreateTime() {
            return rpCreateTime == null ? "" : rpCreateTime;
        }

        public void setRpCreateTime(String rpCreateTime) {
            this.rpCreateTime = rpCreateTime;
        }

        public BigDecimal getRpMoney() {
            return rpMoney;
        }

        public void setRpMoney(BigDecimal rpMoney) {
            this.rpMoney = rpMoney;
        }
    }
}
