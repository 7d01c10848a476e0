/*
 * Carries two ints, an order type and a sorting value, both required by the only constructor and
 * replaceable through setters; neither value is range-checked.
 */
package com.selvanor.zhiuser.eventbus;

public class OnNotifySortMerchantDelegate {

    private int orderType;
    private int sorting;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getSorting() {
        return sorting;
    }

    public void setSorting(int sorting) {
        this.sorting = sorting;
    }

    public OnNotifySortMerchantDelegate(int orderType,int sorting){
        this.orderType=orderType;
        this.sorting=sorting;
    }
}
