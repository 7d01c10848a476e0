package com.selvanor.zhiuser.eventbus;

/**
 * Event asking the mine page to reload the user info.
 */
public class OnNotifyUpdateUserInfoDelegate {

    private boolean update;

    public OnNotifyUpdateUserInfoDelegate(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
