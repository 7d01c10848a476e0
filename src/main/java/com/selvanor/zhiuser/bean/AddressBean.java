/*
 * Holds a two-level area tree: each province has a label, a value and a list of cities, and each
 * city has its own label and value. The String getters turn null into "", but getChildren can
 * return null. Both classes are Serializable, so a tree can be put into an Intent or Bundle.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province with its cities; value is the area code.
 */
public class AddressBean implements Serializable {

    private String label;
    private String value;
    /**
     * May be null when no cities were set; the getter returns this same list, not a copy.
     */
    private List<CityBean> children;

    public String getLabel() {
        return label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public void setChildren(List<CityBean> children) {
        this.children = children;
    }

    /**
     * The leaf level of the tree: a city with the same null-to-empty getters and no children.
     */
    public static class CityBean implements Serializable {

        private String label;
        private String value;

        public String getLabel() {
            return label == null ? "" : label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
