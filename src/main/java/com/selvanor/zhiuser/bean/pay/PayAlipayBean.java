package com.selvanor.zhiuser.bean.pay;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayAlipayBean implements Serializable {

    private String payParam;
    private OrderInfoBean orderInfo;

    public String getPayParam() {
        return payParam == null ? "" : payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public static class OrderInfoBean implements Serializable {

        private BigDecimal srpUserMoney;

        public BigDecimal getSrpUserMoney() {
            return srpUserMoney;
        }

        public void setSrpUserMoney(BigDecimal srpUserMoney) {
            this.srpUserMoney = srpUserMoney;
        }
    }
}
