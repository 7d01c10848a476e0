/*
 * Wraps a list of nested records that hold times, an address, coordinates, counts, BigDecimal
 * prices and text fields. The outer object only stores the list. The nested type's getters for
 * open time, close time, address, image JSON, name and shop name turn null or empty strings into
 * "" via TextUtils.isEmpty, while every other getter returns the raw value. Both types implement
 * Serializable, which the list elements need so that a populated list serializes with the wrapper.
 */
package com.selvanor.zhiuser.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SurpriseBean implements Serializable {

    /**
     * May be null when never set; the getter substitutes no empty list, so code that iterates it
     * must check first.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean implements Serializable {

        private String openTime;
        private String closeTime;
        private String address;
        private String depictJson;
        private String description;
        /**
         * Primitive int, so it reads 0 when unset rather than null.
         */
        private int distance;
        private String id;
        private String imgsJson;
        private double lat;
        /**
         * Counts are stored as primitive ints without bounds checks; nothing here keeps leftCount,
         * pubCount and soldTotal consistent with one another.
         */
        private int leftCount;
        private double lon;
        private String mId;
        private String name;
        /**
         * Prices are held as BigDecimal for exact decimal values; unlike the guarded string
         * getters, their getters return null when unset.
         */
        private BigDecimal priceDis;
        private BigDecimal priceStore;
        private BigDecimal priceSup;
        private BigDecimal proceCost;
        private int pubCount;
        private String shopName;
        private String soldTime;
        private int soldTotal;
        /**
         * An int status with no constants defined in this class; it is 0 when unset.
         */
        private int status;

        public String getOpenTime() {
            if (TextUtils.isEmpty(openTime)) {
                return "";
            }
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getCloseTime() {
            if (TextUtils.isEmpty(closeTime)) {
                return "";
            }
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public String getAddress() {
            if (TextUtils.isEmpty(address)) {
                return "";
            }
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Unguarded, unlike getImgsJson, so it can return null.
         */
        public String getDepictJson() {
            return depictJson;
        }

        public void setDepictJson(String depictJson) {
            this.depictJson = depictJson;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns "" for a null or empty string, so a later parser receives empty input rather
         * than null; the content itself is not checked here.
         */
        public String getImgsJson() {
            if (TextUtils.isEmpty(imgsJson)) {
                return "";
            }
            return imgsJson;
        }

        public void setImgsJson(String imgsJson) {
            this.imgsJson = imgsJson;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public int getLeftCount() {
            return leftCount;
        }

        public void setLeftCount(int leftCount) {
            this.leftCount = leftCount;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getMId() {
            return mId;
        }

        public void setMId(String mId) {
            this.mId = mId;
        }

        /**
         * Uses the same null-or-empty guard as getAddress: a name set to "" and a name never set
         * both read back as "".
         */
        public String getName() {
            if (TextUtils.isEmpty(name)) {
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigDecimal getPriceDis() {
            return priceDis;
        }

        public void setPriceDis(BigDecimal priceDis) {
            this.priceDis = priceDis;
        }

        public BigDecimal getPriceStore() {
            return priceStore;
        }

        public void setPriceStore(BigDecimal priceStore) {
            this.priceStore = priceStore;
        }

        public BigDecimal getPriceSup() {
            return priceSup;
        }

        public void setPriceSup(BigDecimal priceSup) {
            this.priceSup = priceSup;
        }

        public BigDecimal getProceCost() {
            return proceCost;
        }

        public void setProceCost(BigDecimal proceCost) {
            this.proceCost = proceCost;
        }

        public int getPubCount() {
            return pubCount;
        }

        public void setPubCount(int pubCount) {
            this.pubCount = pubCount;
        }

        /**
         * Same rule again: a null or zero-length shop name is returned as "".
         */
        public String getShopName() {
            if (TextUtils.isEmpty(shopName)) {
                return "";
            }
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * Raw string that may be null; no parsing or format check is done.
         */
        public String getSoldTime() {
            return soldTime;
        }

        public void setSoldTime(String soldTime) {
            this.soldTime = soldTime;
        }

        public int getSoldTotal() {
            return soldTotal;
        }

        public void setSoldTotal(int soldTotal) {
            this.soldTotal = soldTotal;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
