/*
 * Carries one shared post with its merchant, images, place, counters and red packet state as a
 * serializable bean. The String getters map null to an empty string. The int and boolean fields
 * keep Java's defaults of 0 and false until their setters run, so a bean whose redPacketStatus was
 * never set reports 0, the open state.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

/**
 * redPacketStatus 0 is a red packet still open.
 */
public class ShareCircleBean implements Serializable {

    private String shareId;
    private String merchantId;
    private String createTime;
    /**
     * Kept as raw text; nothing here parses it, so reading images out of it is left to whoever
     * reads the bean.
     */
    private String imgsJson;
    private String name;
    private String timeDiff;
    /**
     * A plain int with no unit stated here; an unset value is 0 and cannot be told apart from a
     * true zero distance.
     */
    private int distance;
    private String address;
    /**
     * The three counters are primitive ints, so each reads 0 until set and none can hold a value
     * above Integer.MAX_VALUE.
     */
    private int shareCount;
    private int readCount;
    private int acceptCount;
    private boolean hasRobbed;
    private int redPacketStatus;
    /**
     * A bean whose setPraise is never called reads as not praised, because the boolean field
     * starts false.
     */
    private boolean praise;

    public String getShareId() {
        return shareId == null ? "" : shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getMerchantId() {
        return merchantId == null ? "" : merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImgsJson() {
        return imgsJson == null ? "" : imgsJson;
    }

    public void setImgsJson(String imgsJson) {
        this.imgsJson = imgsJson;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeDiff() {
        return timeDiff == null ? "" : timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getAcceptCount() {
        return acceptCount;
    }

    public void setAcceptCount(int acceptCount) {
        this.acceptCount = acceptCount;
    }

    public boolean isHasRobbed() {
        return hasRobbed;
    }

    public void setHasRobbed(boolean hasRobbed) {
        this.hasRobbed = hasRobbed;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }
}
