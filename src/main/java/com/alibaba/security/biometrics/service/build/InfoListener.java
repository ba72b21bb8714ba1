package com.alibaba.security.biometrics.service.build;

/**
 * 反光检测交回检测信息
 */
public interface InfoListener {
    void setDetectInfo(DetectInfo detectInfo);
}
