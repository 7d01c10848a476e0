/*
 * Pairs a key with a value in a serializable holder. The constructor stores both as given, null
 * included, and each getter turns a stored null into an empty string when read.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class StringKeyValue implements Serializable {

    private String key;
    private String value;

    public StringKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
