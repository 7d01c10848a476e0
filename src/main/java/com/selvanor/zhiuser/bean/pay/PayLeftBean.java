/*
 * Wraps the order info of a payment answer. The nested OrderInfoBean carries only srpUserMoney,
 * and PayAlipayBean extends this class to add its payParam string beside it.
 */
package com.selvanor.zhiuser.bean.pay;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayLeftBean implements Serializable {

    private OrderInfoBean orderInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public static class OrderInfoBean implements Serializable {

        /**
         * Returned as stored, so it is null when never set; a caller must check before using it.
         */
        private BigDecimal srpUserMoney;

        public BigDecimal getSrpUserMoney() {
            return srpUserMoney;
        }

        public void setSrpUserMoney(BigDecimal srpUserMoney) {
            this.srpUserMoney = srpUserMoney;
        }
    }
}
