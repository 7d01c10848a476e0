package com.selvanor.zhiuser.bean.pay;

/**
 * Answer of orderAndPay for Alipay: the signed order string beside the order info.
 */
public class PayAlipayBean extends PayLeftBean {

    private String payParam;

    public String getPayParam() {
        return payParam == null ? "" : payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }
}
