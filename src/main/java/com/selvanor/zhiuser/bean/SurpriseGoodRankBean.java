/*
 * Holds one rank row, made of an image path, a nickname and a total, as a serializable bean. The
 * String getters return an empty string for null, and total stays 0 until set.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class SurpriseGoodRankBean implements Serializable {

    private String img_path;
    private String nick_name;
    private int total;

    public String getImg_path() {
        return img_path == null ? "" : img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
