package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.config.BiometricsConfig;
import com.alibaba.security.biometrics.params.DetectConfig;

/**
 * 检测流程步骤接口
 */
public interface BiometricsStep {

    /**
     * 初始化需要的数据和模块
     *
     * @param activity         当前页面 {@link BaseAlBioActivity}
     * @param biometricsConfig 算法配置信息 {@link DetectConfig}
     * @param actionsList      页面配置信息 {@link BiometricsConfig}
     * @param localInfo        业务方回调 {@link BiometricsCallback}
     * @return 是否强制停止整个流程，true 停止
     */
    boolean init(BaseAlBioActivity activity, DetectConfig biometricsConfig, BiometricsConfig actionsList, BiometricsCallback localInfo);

    /**
     * 恢复设备亮度
     *
     * @param activity 当前页面 {@link BaseAlBioActivity}
     * @return 是否强制停止整个流程，true 停止
     */
    boolean restoreBrightness(BaseAlBioActivity activity);

    /**
     * 检查流程能否继续（如设备支持、相机权限）
     *
     * @param activity 当前页面 {@link BaseAlBioActivity}
     * @return 是否强制停止整个流程，true 停止
     */
    boolean check(BaseAlBioActivity activity);

    /**
     * 处理回退事件
     *
     * @param activity 当前页面 {@link BaseAlBioActivity}
     * @return 是否强制停止整个流程，true 停止
     */
    boolean handleBack(BaseAlBioActivity activity);

}
