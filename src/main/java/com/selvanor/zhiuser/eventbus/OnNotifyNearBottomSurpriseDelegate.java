package com.selvanor.zhiuser.eventbus;

/**
 * Event asking the nearby surprise goods list to reload.
 */
public class OnNotifyNearBottomSurpriseDelegate {

    private boolean update;

    public OnNotifyNearBottomSurpriseDelegate(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
