/*
 * Pairs an order id with a refresh flag; the only constructor requires both, and the setters can
 * replace either later. Neither value is checked, so a null id is kept.
 */
package com.selvanor.zhiuser.eventbus;

public class OnNotifyOrderIdDeleteDelegate {

    private String orderId;
    private boolean refresh;

    public OnNotifyOrderIdDeleteDelegate(String orderId,boolean refresh){
        this.orderId=orderId;
        this.refresh=refresh;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
