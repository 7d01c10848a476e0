/*
 * Holds two values as Strings with plain accessors, so any numeric parsing or formatting of them
 * happens in callers, not here.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class PackageStatisticsBean implements Serializable {

    private String inCome;
    private String expend;

    public String getInCome() {
        return inCome;
    }

    public void setInCome(String inCome) {
        this.inCome = inCome;
    }

    public String getExpend() {
        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }
}
