package com.nj.baijiayun.module_common.exception;

/**
 * A failed request with the message to show and the HTTP code (0 when no answer came).
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
