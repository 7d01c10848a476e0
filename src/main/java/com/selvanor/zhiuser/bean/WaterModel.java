/*
 * Pairs a name with a money amount held as text. The constructor stores both unchanged, and the
 * getters return an empty string for null, so money must be parsed before any arithmetic.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class WaterModel implements Serializable {

    private String name;
    private String money;

    public WaterModel(String name, String money) {
        this.name = name;
        this.money = money;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money == null ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
