package com.alibaba.security.biometrics.service.detect;

/**
 * 获取活体检测次数接口
 */
public interface CountProvider {

    /**
     * 获取活体检测次数
     */
    int getCount();
}
