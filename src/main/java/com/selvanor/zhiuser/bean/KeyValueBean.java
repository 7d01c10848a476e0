package com.selvanor.zhiuser.bean;

import java.io.Serializable;

/**
 * Equal when key and value are equal, so a stored entry can be found again by a new instance.
 */
public class KeyValueBean implements Serializable {

    private String key;
    private String value;

    public KeyValueBean(String key, String value) {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyValueBean)) {
            return false;
        }
        KeyValueBean other = (KeyValueBean) o;
        return getKey().equals(other.getKey()) && getValue().equals(other.getValue());
    }

    @Override
    public int hashCode() {
        return 31 * getKey().hashCode() + getValue().hashCode();
    }
}
