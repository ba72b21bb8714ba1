package com.alibaba.security.biometrics.config;

/**
 * 页面配置信息
 */
public class BiometricsConfig {

    /**
     * 识别成功后是否停留在页面上等待业务方结束
     */
    public boolean needWaitingForFinish;

    /**
     * 退出时是否弹框确认
     */
    public boolean shouldAlertOnExit = true;

    public boolean isNeedWaitingForFinish() {
        return needWaitingForFinish;
    }

    public boolean isShouldAlertOnExit() {
        return shouldAlertOnExit;
    }

    public static class ConfigBuilder {

        /**
         * Returns defaults only: no waiting for finish, and confirmation on exit.
         */
        public BiometricsConfig build() {
            return new BiometricsConfig();
        }
    }
}
