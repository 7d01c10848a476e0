/*
 * Holds one ranking entry: head image, nickname, rob time and total money. The String getters turn
 * null into "", while totalMoney can be null.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class RankRecordBean implements Serializable {

    private String headImg;
    private String nickName;
    private String robTime;
    /**
     * A BigDecimal that keeps the exact decimal sum; it is null if no value was set.
     */
    private BigDecimal totalMoney;

    public String getHeadImg() {
        return headImg == null ? "" : headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRobTime() {
        return robTime == null ? "" : robTime;
    }

    public void setRobTime(String robTime) {
        this.robTime = robTime;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }
}
