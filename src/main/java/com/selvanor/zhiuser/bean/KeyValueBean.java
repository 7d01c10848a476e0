package com.selvanor.zhiuser.bean;

/**
 * A StringKeyValue that is equal to another when key and value are equal, so a stored entry can be found again by a
 * new instance.
 */
public class KeyValueBean extends StringKeyValue {

    public KeyValueBean(String key, String value) {
        super(key, value);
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
