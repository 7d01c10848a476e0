package com.selvanor.zhiuser.eventbus;

/**
 * Event asking the top part of the nearby merchant page to reload.
 */
public class OnNotifyTopMerchantDelegate {

    private boolean update;

    public OnNotifyTopMerchantDelegate(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
