package com.alibaba.security.biometrics.build;

/**
 * 人脸认证阶段
 */
public enum BiometricsPhase {

    /**
     * 初始化阶段
     */
    PHASE_INIT,

    /**
     * 打开相机阶段
     */
    PHASE_OPEN_CAMERA,

    /**
     * 人脸识别中
     */
    PHASE_OPEN_DETECTING,

    /**
     * 打开人脸动作检测
     */
    PHASE_OPEN_DETECTING_ACTION,

    /**
     * 调整阶段，提示用户正对手机
     */
    PHASE_OPEN_DETECTING_ADJUST,

    /**
     * 人脸识别错误
     */
    PHASE_OPEN_DETECT_ERROR,

    /**
     * 人脸识别完成
     */
    PHASE_OPEN_DETECT_SUCCESS,

    /**
     * 业务步骤执行完毕
     */
    PHASE_FINISH;
}
