/*
 * Holds the result of a login: a success flag and a token; getToken returns "" when no token is
 * present.
 */
package com.selvanor.zhiuser.bean;

import java.io.Serializable;

public class LoginResultBean implements Serializable {

    private boolean success;
    private String token;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
