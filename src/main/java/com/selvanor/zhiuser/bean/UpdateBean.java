/*
 * Carries an app update's version, notes and download address as a serializable bean. Each getter
 * returns an empty string for a null field, so a caller sees an empty version or address when that
 * field was never set.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    private String version;
    private String comments;
    private String downloadUrl;

    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getComments() {
        return comments == null ? "" : comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDownloadUrl() {
        return downloadUrl == null ? "" : downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
