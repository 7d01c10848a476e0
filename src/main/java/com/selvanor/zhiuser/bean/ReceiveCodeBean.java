package com.selvanor.zhiuser.bean;

import java.io.Serializable;

/**
 * type 3 is a QR code whose content is data.
 */
public class ReceiveCodeBean implements Serializable {

    private int type;
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
