package com.selvanor.zhiuser.eventbus;

/**
 * Event asking for the current city to be located again.
 */
public class OnNotifyRefreshCurrentCityDelegate {

    private boolean refresh;

    public OnNotifyRefreshCurrentCityDelegate(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
