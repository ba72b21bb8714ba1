package com.alibaba.security.biometrics.service.build;

/**
 * 保存最近一次反光检测信息
 */
public class DetectInfoHolder {
    /**
     * Written through ReflectStateAdapter in ReflectBeginState.addFrame. It is null until the
     * first reflect result.
     */
    public DetectInfo detectInfo;
}
