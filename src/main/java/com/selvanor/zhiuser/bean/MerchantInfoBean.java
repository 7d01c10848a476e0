/*
 * Holds a merchant's shop data: id, name, address, coordinates, phone and image path. The String
 * getters turn null into "". lat and lon are plain doubles that read 0.0 when they were never set.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class MerchantInfoBean implements Serializable {

    private String id;
    private String shopName;
    private String address;
    /**
     * An unset latitude reads as 0.0, which cannot be told apart from a real value of 0.
     */
    private double lat;
    private double lon;
    /**
     * Kept as text, so any formatting is preserved as received.
     */
    private String phone;
    /**
     * Returned as stored; "" when no image path was set.
     */
    private String imgPath;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName == null ? "" : shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImgPath() {
        return imgPath == null ? "" : imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
