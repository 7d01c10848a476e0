/*
 * Holds one purchase bill entry: id, type, name, current amount and finish time. The String
 * getters turn null into "". currentMoney can be null, and type reads 0 when it was never set.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class BuyBillDetailBean implements Serializable {

    private String id;
    /**
     * The meaning of the type codes is not defined in this class; an unset value reads as 0.
     */
    private int type;
    private String name;
    /**
     * BigDecimal keeps the exact decimal amount; the getter returns null if no amount was set.
     */
    private BigDecimal currentMoney;
    private String finishTime;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(BigDecimal currentMoney) {
        this.currentMoney = currentMoney;
    }

    public String getFinishTime() {
        return finishTime == null ? "" : finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }
}
