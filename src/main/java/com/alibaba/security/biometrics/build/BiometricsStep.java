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
     * @param detectConfig     算法配置信息 {@link DetectConfig}
     * @param biometricsConfig 页面配置信息 {@link BiometricsConfig}
     * @param callback         业务方回调 {@link BiometricsCallback}
     * @return 是否强制停止整个流程，true 停止
     */
    boolean init(BaseAlBioActivity activity, DetectConfig detectConfig, BiometricsConfig biometricsConfig, BiometricsCallback callback);

    /**
     * 页面停止时调用
     *
     * @param activity 当前页面 {@link BaseAlBioActivity}
     * @return 是否强制停止整个流程，true 停止
     */
    boolean onStop(BaseAlBioActivity activity);

    /**
     * 检查流程能否继续（如设备支持、相机权限）
     *
     * @param activity 当前页面 {@link BaseAlBioActivity}
     * @return 是否强制停止整个流程，true 停止
     */
    boolean check(BaseAlBioActivity activity);

    /**
     * 页面销毁时调用
     *
     * @param activity 当前页面 {@link BaseAlBioActivity}
     * @return 是否强制停止整个流程，true 停止
     */
    boolean onDestroy(BaseAlBioActivity activity);

}
