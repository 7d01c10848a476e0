/*
 * Holds one wallet statement line: id, title, amount, type and creation time.
 * PackageMoreDetailBean extends this class with extra detail fields. The String getters turn null
 * into "".
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One wallet statement line; type 1 is income, 2 expense.
 */
public class PackageListBean implements Serializable {

    private String id;
    private String title;
    /**
     * No sign is stored with the amount; type decides whether it is income or expense. The getter
     * can return null.
     */
    private BigDecimal money;
    /**
     * An unset value reads as 0, which is neither income (1) nor expense (2).
     */
    private int type;
    private String createTime;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
