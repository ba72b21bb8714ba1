package com.alibaba.security.biometrics.service.detect;

/**
 * 活体检测中断接口
 */
public interface PauseListener {

    /**
     * 检测中断函数
     */
    void onPause();
}
