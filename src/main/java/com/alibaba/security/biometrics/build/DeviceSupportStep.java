/*
 * Decides whether the device can run detection: first the SDK environment, then the camera through
 * an Inspector created in init. Every outcome is reported to the shared BiometricsPresenter
 * through setDeviceSupported, and each failure also raises onDetectError. check returns true to
 * stop the flow when either test fails, and false when both pass.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.config.BiometricsConfig;
import com.alibaba.security.biometrics.params.DetectConfig;

import lib.common.core.base.util.DeviceEnvironment;

/**
 * 设备支持步骤
 */
@Priority(priority = 8)
public class DeviceSupportStep extends BaseStep {

    /**
     * 设备检测工具类
     */
    public Inspector deviceChecker;

    /**
     * 开始检查流程
     *
     * @param activity         当前页面 {@link BaseAlBioActivity}
     * @param detectConfig     算法配置信息 {@link DetectConfig}
     * @param biometricsConfig 页面配置信息 {@link BiometricsConfig}
     * @param callback         业务方回调 {@link BiometricsCallback}
     */
    @Override
    public boolean init(BaseAlBioActivity activity, DetectConfig detectConfig,
                        BiometricsConfig biometricsConfig, BiometricsCallback callback) {
        // check depends on this inspector, so init must run before check; it is built on the
        // application context.
        deviceChecker = new SwitchingInspector(activity.getApplicationContext());
        return false;
    }

    /**
     * 检查设备支持
     *
     * @param activity 当前页面 {@link BaseAlBioActivity}
     */
    @Override
    public boolean check(BaseAlBioActivity activity) {
        //检查SDK支持
        if (!DeviceEnvironment.isSupported()) {
            // Fixed code -10100 for an unsupported environment; the camera check is then skipped.
            PageComponentHolder.getSingleInstance(BiometricsPresenter.class).onDetectError(-10100);
            PageComponentHolder.getSingleInstance(BiometricsPresenter.class).setDeviceSupported(false);
            return true;
        }
        //检查设备支持
        boolean supportedX86CPU = ConfigStep.getDefaultConfig().supportX86;
        if (!deviceChecker.checkCamera(supportedX86CPU)) {
            // The code comes from the inspector, so it reflects why its own camera check failed.
            int errorCode = deviceChecker.getErrorCode();
            PageComponentHolder.getSingleInstance(BiometricsPresenter.class).onDetectError(errorCode);
            PageComponentHolder.getSingleInstance(BiometricsPresenter.class).setDeviceSupported(false);
            return true;
        }
        // Only reached when both checks pass.
        PageComponentHolder.getSingleInstance(BiometricsPresenter.class).setDeviceSupported(true);
        return false;
    }

}
