/*
 * Holds two BigDecimal totals and a list of nested entries, each pairing a name string with a
 * BigDecimal amount. Every member is a plain getter or setter with no checks or arithmetic, so any
 * relation between the totals and the entries' amounts is up to whoever fills the object.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AllRpsBean implements Serializable {

    private BigDecimal sumMoney;
    private BigDecimal overMoney;
    private List<RpListBean> rpList;

    public BigDecimal getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(BigDecimal sumMoney) {
        this.sumMoney = sumMoney;
    }

    public BigDecimal getOverMoney() {
        return overMoney;
    }

    public void setOverMoney(BigDecimal overMoney) {
        this.overMoney = overMoney;
    }

    public List<RpListBean> getRpList() {
        return rpList;
    }

    public void setRpList(List<RpListBean> rpList) {
        this.rpList = rpList;
    }

    /**
     * Implements Serializable itself, so a populated rpList can be serialized along with the outer
     * object.
     */
    public static class RpListBean implements Serializable {

        private String fromUname;
        private BigDecimal money;

        public String getFromUname() {
            return fromUname;
        }

        public void setFromUname(String fromUname) {
            this.fromUname = fromUname;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }
    }
}
