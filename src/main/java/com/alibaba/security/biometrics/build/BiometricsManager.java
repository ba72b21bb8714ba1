/*
 * Holds the caller's context, callback, detection config and extra bundle, and open() runs the
 * launch sequence from them. open registers this object with the logger and the static holder and
 * rejects unsupported devices. It then may queue theme downloads, loads the back-camera whitelist
 * and, when showCheckDialog is off, probes the camera up front. A failure records two log events
 * and reports an error code through the callback; otherwise the detection UI starts as a dialog or
 * an activity and is handed this manager. Config, callback and dialog mode must be set before open
 * is called.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.BiometricsManagerHolder;
import com.alibaba.security.biometrics.activity.ALBiometricsActivity;
import com.alibaba.security.biometrics.activity.ALBiometricsDialog;
import com.alibaba.security.biometrics.config.BiometricsConfig;
import com.alibaba.security.biometrics.params.ConfigInterface;
import com.alibaba.security.biometrics.params.DetectConfig;

import lib.common.core.base.log.BiometricsLogger;
import lib.common.core.base.util.DeviceEnvironment;
import thirdparty.core.json.JsonUtils;

public class BiometricsManager implements ConfigInterface {
    /**
     * 业务调用人员利用该对象配置人脸采集应有的配置基础类
     */
    public BiometricsConfig detector;

    /**
     * 调用上下文
     */
    public Context context;
    /**
     * sdk状态
     */
    public State state;
    /**
     * 业务调用人员回调接口
     */
    public BiometricsCallback callback;
    /**
     * 人脸配置相关类
     */
    public DetectConfig config;

    public Bundle extras;

    /**
     * 标示是否是dialog模式
     */
    public boolean useDialog;

    public enum State {
        INITED, PROCESSING, CANCELED,
        PROCESS_END,
    }

    /**
     * Starts in INITED with a fresh DetectConfig and an empty extras bundle, so open can run on
     * defaults even if withConfig is never called.
     */
    public BiometricsManager(Context context) {
        this.state = State.INITED;
        this.config = new DetectConfig();
        extras = new Bundle();
        this.useDialog = false;
        this.context = context;
    }

    /**
     * The context parameter is not read; every step uses the constructor's context through
     * getContext().
     */
    public void open(Context context) {
        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.log(
                    "ALBiometricsManager", "open start ..." + JsonUtils.toJson(config));
        }
        // Registration happens before any of the record calls below.
        Logger.getInstance().setManager(this);
        BiometricsManagerHolder.manager = this;

        // An unsupported device gets event 10000 (nav "1" when stepNav is set) and event 10031
        // with succ 0 and reason -10100. The callback, if one is set, receives -10100, and the UI
        // never opens.
        if (!DeviceEnvironment.isSupported()) {
            // 日志打点
            Bundle bundle = new Bundle();

            String nav = "0";
            if(config.stepNav){
                nav = "1";
            }
            bundle.putString("nav", nav);
            bundle.putString("code", "10000");
            bundle.putString("eventId", "10000");
            Logger.getInstance().record("10000", bundle);

            bundle = new Bundle();
            bundle.putInt("succ", 0);
            bundle.putInt("reason", -10100);
            bundle.putString("code", "10031");
            bundle.putString("eventId", "10031");
            bundle.putInt("retry_tt", 0);
            bundle.putInt("time_show_nav", config.stepNav ? 1 : 0);
            bundle.putInt("time_adj_enable", config.stepAdjust ? 1 : 0);
            Logger.getInstance().record("10031", bundle);

            if (callback != null) {
                callback.onError(-10100);
            }
            return;
        }

        // When buildDownloadQueue returns entries for config.theme, downloads start and the
        // calling thread pauses for 150 ms before it goes on; a failure during that pause is only
        // logged.
        if (getContext() != null && config.theme != null) {
            FaceThemeManager.getInstance().setContext(getContext());
            if (FaceThemeManager.getInstance().buildDownloadQueue(config.theme).size() > 0) {
                FaceThemeManager.getInstance().prepareDownloads(FaceThemeManager.orangeTheme, 3);
                try {
                    Thread.sleep(150);
                } catch (Throwable throwable) {
                    BiometricsLogger.error("ALBiometricsManager", throwable);
                }
            }
        }
        // 后置相机白名单加载
        DisplayUtils.setWhiteList(config.backCameraCfg);

        // With the check dialog off, the camera is tested here instead. Whitelisted devices use
        // Camera2Inspector and others use CommonInspector, so the whitelist must be loaded before
        // this choice.
        if (!config.showCheckDialog) {
            Inspector inspector;

            Context currentContext = getContext();
            if (DisplayUtils.isWhitelistedDevice()) {
                inspector = new Camera2Inspector(currentContext);
            } else {
                inspector = new CommonInspector(currentContext);
            }
            if (!inspector.checkCamera(config.supportX86)) {
                // Unlike the unsupported-device path, both log events are recorded only when a
                // callback is set. open returns either way, so without a callback this failure
                // goes unreported.
                if (getCallback() != null) {
                    // 日志打点
                    Bundle bundle = new Bundle();

                    String nav = "0";
                    if(config.stepNav){
                        nav = "1";
                    }
                    bundle.putString("nav", nav);
                    bundle.putString("code", "10000");
                    bundle.putString("eventId", "10000");
                    Logger.getInstance().record("10000", bundle);

                    bundle = new Bundle();
                    bundle.putInt("succ", 0);
                    bundle.putInt("reason", inspector.getErrorCode());
                    bundle.putString("code", "10031");
                    bundle.putString("eventId", "10031");
                    bundle.putInt("retry_tt", 0);
                    bundle.putInt("time_show_nav", config.stepNav ? 1 : 0);
                    bundle.putInt("time_adj_enable", config.stepAdjust ? 1 : 0);
                    Logger.getInstance().record("10031", bundle);

                    getCallback().onError(inspector.getErrorCode());
                }
                return;
            }
        }
        // The timestamp gives each launch its own tag; only the activity path uses it.
        String tag = BiometricsManager.class.getName() + "." + System.currentTimeMillis();
        if (useDialog) {
            ALBiometricsDialog.show(getContext(), this);
        } else {
            ALBiometricsActivity.start(getContext(), tag, this);
        }
    }

    public Context getContext() {
        return context;
    }

    public BiometricsCallback getCallback() {
        return callback;
    }

    public DetectConfig getConfig() {
        return config;
    }

    public Bundle getParams() {
        return extras;
    }

    public void setCallback(BiometricsCallback callback) {
        this.callback = callback;
    }

    public void setUseDialog(boolean useDialog) {
        this.useDialog = useDialog;
    }

    /**
     * Replaces config and extras as a whole rather than merging them, and returns this so calls
     * can be chained before open.
     */
    public BiometricsManager withConfig(Bundle extras, DetectConfig config) {
        this.config = config;
        this.extras = extras;
        return this;
    }

    /**
     * Built with ConfigBuilder defaults on the first call when none was set, and that same
     * instance is returned afterwards.
     */
    public BiometricsConfig getDetector() {
        // default config
        if (null == detector) {
            detector = new BiometricsConfig.ConfigBuilder().build();
        }
        return detector;
    }

    public void setDetector(BiometricsConfig detector) {
        this.detector = detector;
    }

    public void setState(State state) {
        this.state = state;
    }
}
