package com.selvanor.zhiuser.eventbus;

/**
 * Event asking the nearby merchant list to reload.
 */
public class OnNotifyNearBottomMerchantDelegate {

    private boolean update;

    public OnNotifyNearBottomMerchantDelegate(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
