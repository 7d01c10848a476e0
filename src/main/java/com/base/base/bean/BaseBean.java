package com.base.base.bean;

import java.io.Serializable;

/**
 * Every server answer: CODE 0 is success, MSG the payload or the error text.
 */
public class BaseBean implements Serializable {

    private int CODE;
    private Object MSG;

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public Object getMSG() {
        return MSG;
    }

    public void setMSG(Object MSG) {
        this.MSG = MSG;
    }
}
