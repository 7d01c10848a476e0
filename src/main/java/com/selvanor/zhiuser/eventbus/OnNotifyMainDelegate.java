package com.selvanor.zhiuser.eventbus;

/**
 * Event asking the home page to scroll to the top and refresh.
 */
public class OnNotifyMainDelegate {

    private boolean success;

    public OnNotifyMainDelegate(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
