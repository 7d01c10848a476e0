/*
 * Holds an IP location lookup answer: status, info, province, city and adcode. Every getter
 * returns "" instead of null, so comparing getStatus() with "1" never meets a null.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

/**
 * IP location answer: status "1" is success, info the error text otherwise.
 */
public class CityLocationBean implements Serializable {

    /**
     * Any value other than "1", including "" when the field is missing, counts as failure.
     */
    private String status;
    private String info;
    private String province;
    private String city;
    /**
     * The area code as text; it is "" when absent.
     */
    private String adcode;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdcode() {
        return adcode == null ? "" : adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }
}
