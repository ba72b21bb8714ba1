package com.nj.baijiayun.module_common.base;

/**
 * 接口返回的统一格式 {code, msg, data}，code 为 200 时成功
 */
public class BaseResponse<T> {

    public static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        // Only exactly 200 counts as success; any other code, including other 2xx codes, is a
        // failure.
        return code == SUCCESS_CODE;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
