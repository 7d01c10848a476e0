/*
 * The flag travels inside the posted event object, and a subscriber can ignore a post that carries
 * false. The constructor is the only place the value is set unless setRefresh is called later.
 */
package com.selvanor.zhiuser.eventbus;

/**
 * Event asking the order lists to reload.
 */
public class OnNotifyOrderIdUpdateDelegate {

    private boolean refresh;

    public OnNotifyOrderIdUpdateDelegate(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
