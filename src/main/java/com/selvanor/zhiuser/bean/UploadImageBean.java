/*
 * Holds one image path; getPath returns an empty string while the path is null.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class UploadImageBean implements Serializable {

    private String path;

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
