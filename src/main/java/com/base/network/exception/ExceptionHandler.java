/*
 * Maps a request failure to one fixed user message, chosen by exception type in this order:
 * timeout, connection failure or unknown host, HTTP error status, JSON parsing error, then
 * anything else. The caller builds it with parseError and reads the text with parseErrorMsg.
 */
package com.base.network.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a message for the user.
 */
public class ExceptionHandler {

    private final String errorMsg;

    private ExceptionHandler(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static ExceptionHandler parseError(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return new ExceptionHandler("网络连接超时，请稍后重试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ExceptionHandler("网络连接失败，请检查网络");
        }
        if (e instanceof HttpException) {
            // The HTTP status code is put inside the message, so a 404 response gives the
            // network-error text followed by (404).
            return new ExceptionHandler("网络错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return new ExceptionHandler("数据解析错误");
        }
        return new ExceptionHandler("未知错误");
    }

    public String parseErrorMsg() {
        return errorMsg;
    }
}
