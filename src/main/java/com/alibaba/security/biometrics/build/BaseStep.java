package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.config.BiometricsConfig;
import com.alibaba.security.biometrics.params.DetectConfig;

/**
 * 检测流程步骤的基类，默认不拦截任何流程
 */
public abstract class BaseStep implements BiometricsStep {

    /**
     * 业务方回调
     */
    public BiometricsCallback callback;

    /**
     * Every hook returns false, meaning the step does not stop the flow. Subclasses override only
     * the hooks they need.
     */
    @Override
    public boolean init(BaseAlBioActivity activity, DetectConfig detectConfig,
                        BiometricsConfig biometricsConfig, BiometricsCallback callback) {
        return false;
    }

    @Override
    public boolean onStop(BaseAlBioActivity activity) {
        return false;
    }

    @Override
    public boolean check(BaseAlBioActivity activity) {
        return false;
    }

    @Override
    public boolean onDestroy(BaseAlBioActivity activity) {
        return false;
    }
}
