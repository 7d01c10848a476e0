/*
 * Represents one payment option row: an int image, a name, an int id and a choose flag for
 * selection. The constructor sets all four fields, and each one can be changed later through its
 * setter.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class PayWayBean implements Serializable {

    /**
     * An int passed straight through the constructor and getter; this class does not interpret it.
     */
    private int image;
    private String name;
    private int id;
    /**
     * Can be changed through setChoose; nothing in this class keeps other options unchosen when
     * one is chosen.
     */
    private boolean choose;

    public PayWayBean(int image, String name, int id, boolean choose) {
        this.image = image;
        this.name = name;
        this.id = id;
        this.choose = choose;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
