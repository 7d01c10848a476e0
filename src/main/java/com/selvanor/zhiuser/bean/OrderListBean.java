/*
 * Holds one order row: goods image and name, shop name, count, expire and finish times, address,
 * distance, status and toMId. The String getters turn null into "". The int fields read 0 when
 * they were never set, so a missing status falls into the usable group.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

/**
 * status 0, 1 and 2 are usable, 3 received, 6 expired.
 */
public class OrderListBean implements Serializable {

    private String id;
    private String goodsImg;
    private String goodsName;
    private String shopName;
    /**
     * Reads 0 when it was never set.
     */
    private int goodsCount;
    /**
     * Kept as text as received; it is not parsed here.
     */
    private String expireTime;
    /**
     * "" when the order has no finish time.
     */
    private String finishTime;
    private String address;
    /**
     * An int distance whose unit is not defined in this class; it reads 0 when it was never set.
     */
    private int distance;
    /**
     * A missing status reads as 0 and is grouped with the usable statuses 0, 1 and 2.
     */
    private int status;
    /**
     * Returned as stored, or "" when absent.
     */
    private String toMId;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsImg() {
        return goodsImg == null ? "" : goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName == null ? "" : goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShopName() {
        return shopName == null ? "" : shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getExpireTime() {
        return expireTime == null ? "" : expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getFinishTime() {
        return finishTime == null ? "" : finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToMId() {
        return toMId == null ? "" : toMId;
    }

    public void setToMId(String toMId) {
        this.toMId = toMId;
    }
}
