package com.alibaba.security.biometrics.aidl;

import com.alibaba.security.biometrics.BiometricsCallback;

/**
 * 远程调用请求，持有调用方的回调
 */
public class AidlRequest {

    /**
     * This holds the caller's callback as given and may be null.
     */
    public BiometricsCallback callback;
}
