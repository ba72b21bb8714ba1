package com.alibaba.security.biometrics;

import com.alibaba.security.biometrics.build.BiometricsManager;

/**
 * 当前进行中的人脸识别管理对象，由 BiometricsManager.open 设置
 */
public class BiometricsManagerHolder {

    /**
     * This is static and shared. A page finishes at once while it is null.
     */
    public static BiometricsManager manager;
}
