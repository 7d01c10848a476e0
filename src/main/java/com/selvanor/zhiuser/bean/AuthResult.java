package com.selvanor.zhiuser.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay auth or pay call, built from the SDK's result map (resultStatus, result).
 * authCode and resultCode are read from result's "&"-separated key=value pairs; with
 * removeBrackets, quotes around those two values are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("result_code".equals(key)) {
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus == null ? "" : resultStatus;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    public String getResultCode() {
        return resultCode == null ? "" : resultCode;
    }

    public String getAuthCode() {
        return authCode == null ? "" : authCode;
    }
}
