package com.selvanor.zhiuser.eventbus;

/**
 * Event carrying a WeChat auth code; band is true when it is for binding an account, false for
 * login.
 */
public class OnWeichatLoginSuccessBus {

    private String code;
    private boolean band;

    public OnWeichatLoginSuccessBus(String code, boolean band) {
        this.code = code;
        this.band = band;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isBand() {
        return band;
    }

    public void setBand(boolean band) {
        this.band = band;
    }
}
