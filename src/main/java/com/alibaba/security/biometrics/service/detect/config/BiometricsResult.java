package com.alibaba.security.biometrics.service.detect.config;

import com.alibaba.security.biometrics.service.util.bundle.BundleKey;
import com.alibaba.security.biometrics.service.util.bundle.JsonConverter;

/**
 * 活体检测参数，由启动 Bundle 按字段名（或 @BundleKey）填充
 */
public class BiometricsResult {

    /**
     * 是否有调整（保持不动）步骤
     */
    public boolean stepAdjust = true;

    /**
     * 动作个数
     */
    public int actionCount = 2;

    /**
     * 指定的动作序列（DetectActionType 的值）
     */
    public int[] strategy;

    public boolean faceImgCheckEnable;
    public boolean faceRecognizeRetry;
    public boolean lessImageMode;
    public int bigImageSize;
    public boolean detectWrongAction;
    public boolean detectOcclusion;

    /**
     * 结果图片张数及采图间隔（帧）
     */
    public int imageCount = 1;
    public int imageIntervals;

    public boolean recapEnable;
    public int recapMode;
    public int recapThreshold;

    /**
     * 人脸比对
     */
    public boolean faceRecognizeEnable;
    public String faceRecognizeModelPath;
    public byte[] faceRecognizeTargetData;

    public boolean needDisplayWaitingView;

    /**
     * 反光（炫彩）检测
     */
    public boolean reflectEnable;
    public int reflectMode;
    public int reflectILThreshold;
    public int reflectDistanceThreshold;
    public int reflectPrevFailThreshold;

    public int actionWhileCheckFail;
    public int[] strategyWhileCheckFail;
    public int bgDetectTimeIntervals;
    public int bgDetectColorThreshold;
    public boolean needSuccessVideo;
    public boolean needFailVideo;
    /**
     * Array fields have no empty-array default and stay null unless provided.
     */
    public byte[] licenseData;
    public byte[] licenseTimeData;

    /**
     * 是否支持 x86 设备
     */
    public boolean supportX86 = true;

    /**
     * 重试次数上限
     */
    public int retryThreshold = 3;

    /**
     * 服务端下发的覆盖配置（JSON）
     */
    @BundleKey(key = "biometricsConfig", converter = JsonConverter.class)
    public BiometricsConfig biometricsConfig;

    /**
     * Only the field initializers run here. stepAdjust and supportX86 start true, actionCount 2,
     * imageCount 1 and retryThreshold 3. Every other field starts at zero, false or null.
     */
    public BiometricsResult() {
    }
}
