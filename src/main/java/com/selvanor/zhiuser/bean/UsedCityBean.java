/*
 * Holds one city name; getCity returns an empty string while the field is null.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class UsedCityBean implements Serializable {

    private String city;

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
