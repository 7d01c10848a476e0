package com.selvanor.zhiuser.eventbus;

/**
 * Event telling the home page that a share finished.
 */
public class OnShareSuccessBus {

    private boolean success;

    public OnShareSuccessBus(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
