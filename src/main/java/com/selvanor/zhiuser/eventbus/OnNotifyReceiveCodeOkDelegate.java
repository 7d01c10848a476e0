package com.selvanor.zhiuser.eventbus;

/**
 * Event telling the pickup code screen that its code was redeemed.
 */
public class OnNotifyReceiveCodeOkDelegate {

    private boolean update;

    public OnNotifyReceiveCodeOkDelegate(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
