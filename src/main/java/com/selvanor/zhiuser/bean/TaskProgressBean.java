/*
 * Describes one task with its target and current money and also serves as a multi-type list item.
 * getItemType returns status rather than type, so the row layout a BaseQuickAdapter-style
 * multi-item adapter picks for a task follows its stage.
 */
package com.selvanor.zhiuser.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * status is the list item type: 1 in progress, 2 waiting to be paid.
 */
public class TaskProgressBean implements Serializable, MultiItemEntity {

    private String id;
    private int type;
    private int status;
    private String name;
    private String createTime;
    /**
     * Both money fields come back from their getters unchanged and possibly null, so progress such
     * as currentMoney divided by targetMoney must check both for null and check for a zero target
     * first; BigDecimal.divide throws ArithmeticException on zero.
     */
    private BigDecimal targetMoney;
    private BigDecimal currentMoney;

    /**
     * A bean whose status was never set reports item type 0, which is neither of the two types
     * listed above.
     */
    @Override
    public int getItemType() {
        return status;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getTargetMoney() {
        return targetMoney;
    }

    public void setTargetMoney(BigDecimal targetMoney) {
        this.targetMoney = targetMoney;
    }

    public BigDecimal getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(BigDecimal currentMoney) {
        this.currentMoney = currentMoney;
    }
}
