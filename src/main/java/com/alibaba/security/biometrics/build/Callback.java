package com.alibaba.security.biometrics.build;

/**
 * 完成回调
 */
public interface Callback {

    /**
     * onComplete
     */
    void onComplete();
}
