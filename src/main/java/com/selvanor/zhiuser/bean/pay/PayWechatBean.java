/*
 * Holds a WeChat payment answer in two nested parts: OrderInfoBean with the amount, name and
 * srpUserMoney, and PayParamBean with the fields a WeChat pay request is built from. Unlike
 * PayAlipayBean, this class does not extend PayLeftBean, so its OrderInfoBean is a separate type
 * even though both carry srpUserMoney. The outer getters return the nested objects as stored,
 * which may be null.
 */
package com.selvanor.zhiuser.bean.pay;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayWechatBean implements Serializable {

    private OrderInfoBean orderInfo;
    private PayParamBean payParam;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    public void setPayParam(PayParamBean payParam) {
        this.payParam = payParam;
    }

    /**
     * payMoney and srpUserMoney come back as stored BigDecimals and may be null. Only name falls
     * back to an empty string.
     */
    public static class OrderInfoBean implements Serializable {

        private BigDecimal payMoney;
        private String name;
        private BigDecimal srpUserMoney;

        public BigDecimal getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(BigDecimal payMoney) {
            this.payMoney = payMoney;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigDecimal getSrpUserMoney() {
            return srpUserMoney;
        }

        public void setSrpUserMoney(BigDecimal srpUserMoney) {
            this.srpUserMoney = srpUserMoney;
        }
    }

    /**
     * Each getter returns an empty string for null, so a missing partnerid, prepayid, noncestr,
     * timestamp or sign reaches the caller as an empty value instead of failing here. timestamp is
     * held as text, not as a number.
     */
    public static class PayParamBean implements Serializable {

        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid == null ? "" : partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid == null ? "" : prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr == null ? "" : noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp == null ? "" : timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign == null ? "" : sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
