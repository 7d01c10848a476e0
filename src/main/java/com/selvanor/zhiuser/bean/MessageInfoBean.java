/*
 * Represents one message row for a BaseQuickAdapter multi-type list. getItemType returns the
 * message type, so the adapter picks the row layout from that same number. The String getters turn
 * null into "".
 */
package com.selvanor.zhiuser.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * type is the list item type: 0 notice, 1 withdrawal, 3 payment, 4 refund; msg is JSON of the
 * detail for 1, 3 and 4. status 0 is unread.
 */
public class MessageInfoBean implements Serializable, MultiItemEntity {

    private String id;
    private int type;
    private String sendTime;
    /**
     * For the detail types this JSON text is parsed elsewhere; getMsg gives "" when no text is
     * present.
     */
    private String msg;
    /**
     * An unset status reads as 0, which the class comment treats as unread.
     */
    private int status;

    @Override
    public int getItemType() {
        // Returns the same value as getType, so changing type with setType also changes which
        // layout the adapter uses.
        return type;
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

    public String getSendTime() {
        return sendTime == null ? "" : sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
