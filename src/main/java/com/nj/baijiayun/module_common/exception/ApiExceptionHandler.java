package com.nj.baijiayun.module_common.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 把网络和服务器错误转换成可以展示的提示
 */
public class ApiExceptionHandler {

    public static ApiException handle(Throwable e) {
        // An exception that is already mapped passes through unchanged, so handling it twice never
        // wraps it again.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ApiException("服务器错误(" + code + ")", e);
        }
        if (e instanceof JsonParseException) {
            return new ApiException("数据解析错误", e);
        }
        // Any IOException not caught above counts as a connection failure.
        if (e instanceof IOException) {
            return new ApiException("网络连接失败，请检查网络", e);
        }
        // Fallback case: the message is null when the throwable carries none.
        return new ApiException(e.getMessage(), e);
    }
}
