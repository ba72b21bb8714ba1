package com.alibaba.security.biometrics.service.detect;

/**
 * 活体检测关闭接口
 */
public interface StopListener {
    /**
     * 关闭时回调
     */
    void onStop();
}
