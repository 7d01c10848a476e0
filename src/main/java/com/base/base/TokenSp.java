/*
 * Static accessors that read and write a single string under key SP_TOKEN in the SPUtils store
 * named TOKEN_SP, which is opened afresh on each call.
 */
package com.base.base;

import com.base.base.utilcode.util.SPUtils;

/**
 * Login token store; "" when logged out.
 */
public class TokenSp {
    private static final String TOKEN_SP = "TOKEN_SP";
    private static final String SP_TOKEN = "SP_TOKEN";

    public static String getSpToken() {
        return SPUtils.getInstance(TOKEN_SP).getString(SP_TOKEN);
    }

    public static void setSpToken(String token) {
        SPUtils.getInstance(TOKEN_SP).put(SP_TOKEN, token);
    }
}
