/*
 * Extends a wallet statement line with orderCode, payWay and remark, each returned as "" when
 * null. PackageMoreDetailActivity writes each of these fields, along with the inherited ones, into
 * a text view.
 */
package com.selvanor.zhiuser.bean;

/**
 * Detail of one wallet statement line; type 1 is income, 2 expense.
 */
public class PackageMoreDetailBean extends PackageListBean {

    private String orderCode;
    /**
     * The payment method is held as display text and shown exactly as stored.
     */
    private String payWay;
    private String remark;

    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayWay() {
        return payWay == null ? "" : payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
