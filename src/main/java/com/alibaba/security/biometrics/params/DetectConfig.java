package com.alibaba.security.biometrics.params;

import com.alibaba.security.biometrics.build.FaceThemeManager;
import com.alibaba.security.biometrics.service.util.bundle.BundleKey;
import com.alibaba.security.biometrics.service.detect.config.BiometricsResult;

/**
 * FaceDetect各项中间逻辑配置项
 *
 */
public class DetectConfig extends BiometricsResult {
    /**
     * 是否展示detect页面上的客户名称
     */
    @BundleKey(key = "isShowName")
    public boolean isNeedName;
    /**
     * 调用detect的客户名称
     */
    @BundleKey(key = "userName")
    public String userName = "";

    /**
     * 摄像头检查弹窗开关，默认打开。
     * 关闭时在启动前检查摄像头，没有可用的摄像头则回调一个对应的错误码到callback中
     */
    @BundleKey(key = "SHOW_CHECK_DIALOG")
    public boolean showCheckDialog = true;
    /**
     * 动作活体步间是否有导航动画，默认false
     */
    @BundleKey(key = "stepNav")
    public boolean stepNav = false;
    /**
     * 启动activity的方向
     */
    @BundleKey(key = "KEY_ACTIVITY_ORIENTATION")
    public int activityOrientation;
    /**
     * 启动activity时，亮度是否反转
     */
    @BundleKey(key = "KEY_ACTIVITY_BRIGNTHNESS_REVERSE")
    public int activityBrignthnessReverse;
    /**
     * SDK结束后，是否显示提交、重试和返回按钮，默认false
     */
    @BundleKey(key = "showOtherButton")
    public boolean showOtherButton;
    /**
     * 是否打开声音，默认true
     */
    @BundleKey(key = "soundOn")
    public boolean soundOn = true;

    /**
     * 初始化引导页面按钮是否展示「打开声音」按钮，默认true
     */
    @BundleKey(key = "K_SHOW_SOUND_SWITCH")
    public boolean showSoundSwitch = true;

    /**
     * activity页面的主题名称
     */
    @BundleKey(key = "theme")
    public String theme = FaceThemeManager.defaultTheme;

    /**
     * 后置摄像配置
     */
    @BundleKey(key = "K_BACK_CAMERA_CFG")
    public String backCameraCfg;

    /**
     * 角度配置
     */
    @BundleKey(key = "K_ROTATION_ANGLE_CFG")
    public String rotationAngleCfg;
    /**
     * CALLBACK部分字段
     * 是否已经到达业务的重试次数
     */
    @BundleKey(key = "KEY_REACH_BUSINESS_RETRY_LIMITED")
    public boolean reachBusinessRetryLimit;
}
