/*
 * Holds one withdrawal record: its id, an amount as text, backName, a status and the creation and
 * finish times. The String getters return an empty string for null. status is a primitive int, so
 * a record whose setter never ran reports 0, which under the rule above means arrived.
 */
package com.selvanor.zhiuser.bean.sub;

import java.io.Serializable;

/**
 * status 0 means the money arrived.
 */
public class MessageWithdrawBean implements Serializable {

    private String id;
    private String money;
    private String backName;
    private int status;
    private String createTime;
    /**
     * Reads as an empty string while null, so an empty value is how a caller sees a record with no
     * finish time.
     */
    private String finishTime;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money == null ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBackName() {
        return backName == null ? "" : backName;
    }

    public void setBackName(String backName) {
        this.backName = backName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFinishTime() {
        return finishTime == null ? "" : finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }
}
