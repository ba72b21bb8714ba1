/*
 * Checked exception for face-verification failures that carries an integer error code next to the
 * message and cause.
 */
package com.alibaba.security.biometrics.build;

/**
 * 人脸异常类
 */
public class BiometricsException extends Exception {

    /**
     * 错误码，内部定义
     */
    public int mErrorCode;

    /**
     * 构造方法
     */
    public BiometricsException() {
    }

    /**
     * 获取错误码码
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * 构造方法
     *
     * @param errorMessage
     */
    public BiometricsException(String errorMessage) {
        super(errorMessage);
        // -10102 is the fallback code set by each constructor that is not given an explicit code.
        // The no-argument constructor sets nothing, so its code stays 0.
        this.mErrorCode = -10102;
    }

    /**
     * 构造方法
     *
     * @param errorCode
     * @param errorMessage
     */
    public BiometricsException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.mErrorCode = errorCode;
    }

    /**
     * 构造方法
     *
     * @param cause
     */
    public BiometricsException(Throwable cause) {
        super(cause);
        this.mErrorCode = -10102;
    }

    /**
     * 构造方法
     *
     * @param message
     * @param cause
     */
    public BiometricsException(String message, Throwable cause) {
        super(message, cause);
        this.mErrorCode = -10102;
    }
}
