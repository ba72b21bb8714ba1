package com.nj.baijiayun.module_common.exception;

/**
 * A failed request with the message to show.
 */
public class ApiException extends Exception {

    /**
     * The cause keeps the underlying failure, while the message is the text that is shown.
     */
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
