/*
 * Holds the detection config and a per-run DetectState session, which other code reaches through
 * the single ConfigStep instance from PageComponentHolder; init replaces both and keeps the
 * callback.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.config.BiometricsConfig;
import com.alibaba.security.biometrics.params.DetectConfig;

/**
 * 配置数据初始化步骤
 */
@Priority(priority = 10)
public class ConfigStep extends BaseStep {

    public DetectState session = null;

    public DetectConfig config = null;

    /**
     * Falls back to a fresh DetectConfig when init has not stored one, so callers such as
     * DeviceSupportStep always get an object; the fallback is not saved back into the step.
     */
    public static DetectConfig getDefaultConfig() {
        ConfigStep configStep = PageComponentHolder.getSingleInstance(ConfigStep.class);
        DetectConfig config = configStep.getConfig();
        if (config == null) {
            config = new DetectConfig();
        }
        return config;
    }

    public DetectConfig getConfig() {
        return config;
    }

    /**
     * Creates the session on first read if init has not yet run.
     */
    public DetectState getSession() {
        if (session == null) {
            session = new DetectState();
        }
        return session;
    }

    /**
     * 初始化需要的配置数据
     *
     * @param activity         当前页面 {@link BaseAlBioActivity}
     * @param config           算法配置信息 {@link DetectConfig}
     * @param biometricsConfig 页面配置信息 {@link BiometricsConfig}
     * @param callback         业务方回调 {@link BiometricsCallback}
     */
    @Override
    public boolean init(BaseAlBioActivity activity, DetectConfig config, BiometricsConfig biometricsConfig, BiometricsCallback callback) {
        this.config = config;
        // Each init starts a new session, so state from an earlier run is dropped.
        session = new DetectState();
        this.callback = callback;
        return false;
    }

}
