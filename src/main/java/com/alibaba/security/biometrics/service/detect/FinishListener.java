package com.alibaba.security.biometrics.service.detect;

/**
 * 活体检测退出接口
 */
public interface FinishListener {
    /**
     * 退出时回调
     */
    void onFinish();
}
