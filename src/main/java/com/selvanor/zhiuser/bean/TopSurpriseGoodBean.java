/*
 * Holds the top surprise good for the near tab: its id, name, image text, shop name and remaining
 * count. The String getters return an empty string for null, and NearFragment relies on that when
 * it treats an empty id as no good to show.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class TopSurpriseGoodBean implements Serializable {

    private String id;
    private String name;
    private String imgsJson;
    private String shopName;
    /**
     * Formatted straight into the remaining-count label; if it is unset, the label shows 0.
     */
    private int leftCount;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgsJson() {
        return imgsJson == null ? "" : imgsJson;
    }

    public void setImgsJson(String imgsJson) {
        this.imgsJson = imgsJson;
    }

    public String getShopName() {
        return shopName == null ? "" : shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }
}
