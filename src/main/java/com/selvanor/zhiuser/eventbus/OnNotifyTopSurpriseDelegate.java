package com.selvanor.zhiuser.eventbus;

/**
 * Event asking the top part of the nearby surprise page to reload.
 */
public class OnNotifyTopSurpriseDelegate {

    private boolean update;

    public OnNotifyTopSurpriseDelegate(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
