package com.alibaba.security.biometrics.service.detect.config;

/**
 * 服务端下发的检测配置（JSON）。整数取 -1、字符串取 null 表示未设置；开关 1 为打开。
 */
public class BiometricsConfig {
    /**
     * Because -1 means unset, no int field can carry a real value of -1.
     */
    public int adjustStep = -1;
    public int actionCount = -1;
    /**
     * 动作序列，如 "1|3|2"
     */
    public String actions;
    public int lessImageMode = -1;
    public int bigImageSize = -1;
    public int detectWrongAction = -1;
    public int detectOcclusion = -1;
    public int imageCount = -1;
    public int imageIntervals = -1;
    public int enableRecap = -1;
    public int recapMode = -1;
    public int recapThreshold = -1;
    public int recognizeEnable = -1;
    public String recognizeModelPath;
    public String recognizeTargetData;
    public String recognizeTemplateFeature;
    public int displayWaitingView = -1;
    public int enableReflect = -1;
    public int reflectMode = -1;
    public int reflectILThreshold = -1;
    public int reflectDistanceThreshold = -1;
    public int reflectPrevFailThreshold = -1;
    public int actionWhileCheckFail = -1;
    /**
     * The fallback sequence arrives as text here, while BiometricsResult keeps the same setting as
     * an int array.
     */
    public String strategyWhileCheckFail;
    public int bgDetectTimeIntervals = -1;
    public int bgDetectColorThreshold = -1;
    public int needSuccessVideo = -1;
    public int needFailVideo = -1;
    /**
     * The license fields arrive as strings here, but BiometricsResult holds them as byte arrays.
     */
    public String licenseData;
    public String licenseTimeData;
}
