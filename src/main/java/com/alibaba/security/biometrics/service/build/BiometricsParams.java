/*
 * Builds the detection parameter set from a caller's Bundle. The base binder exposes it as a
 * BiometricsResult, defaults keyed on the requested action count are filled in, and then any
 * fields of an attached BiometricsConfig overwrite matching keys. The order matters because
 * applyConfig runs last, so a config value wins over both caller keys and defaults. Each write
 * goes through put with a fixed key string. A malformed list or encoded value is logged and
 * skipped without stopping the remaining keys.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.service.util.bundle.BundleBinder;
import com.alibaba.security.biometrics.service.detect.config.BiometricsConfig;
import com.alibaba.security.biometrics.service.detect.config.BiometricsResult;
import com.alibaba.security.biometrics.service.detect.config.CustomizeConfigListener;
import sdk.core.common.util.codec.DataCodec;
import lib.common.core.base.log.BiometricsLogger;

/**
 * 采集配置
 */
public class BiometricsParams extends BundleBinder<BiometricsResult> implements
        CustomizeConfigListener {

    /**
     * A null Bundle is still handed to the base binder, but then no default or override is
     * written.
     */
    public BiometricsParams(Bundle params) {
        super(params);
        this.applyDefaults(params);
    }

    /**
     * 默认参数配置
     */
    private void applyDefaults(Bundle params) {
        if (params == null) {
            return;
        }
        // Defaults are chosen from the action count as read here, before applyConfig may put a new
        // actionCount, so a config count never changes these defaults.
        BiometricsResult result = get();
        // With one action, stepAdjust defaults to false only if the caller gave none. With zero
        // actions it is forced to true even over a caller value, and any other count leaves it
        // untouched.
        if (result.actionCount == 1) {
            if (!params.containsKey("stepAdjust")) {
                put("stepAdjust", false);
            }
        } else if (result.actionCount == 0) {
            put("stepAdjust", true);
        }
        // Image check and recognition retry default to on for one or more actions and off
        // otherwise. For example, actionCount 3 gives true for both and 0 gives false; keys the
        // caller supplied are kept.
        if (!params.containsKey("faceImgCheckEnable")) {
            if (result.actionCount >= 1) {
                put("faceImgCheckEnable", true);
            } else {
                put("faceImgCheckEnable", false);
            }
        }
        if (!params.containsKey("faceRecognizeRetry")) {
            if (result.actionCount >= 1) {
                put("faceRecognizeRetry", true);
            } else {
                put("faceRecognizeRetry", false);
            }
        }

        applyConfig(params);
    }


    /**
     * 配置参数覆盖
     */
    private void applyConfig(Bundle params) {
        // Overrides run only when the caller supplied a biometricsConfig string and the bound
        // result holds a parsed config.
        if (params == null || params.getString("biometricsConfig") == null) {
            return;
        }
        BiometricsResult result = get();
        if (result == null || result.biometricsConfig == null) {
            return;
        }
        BiometricsConfig config = result.biometricsConfig;
        // A numeric config field counts as set when it is above -1; -1 or lower keeps the current
        // key. Flag fields become true only for exactly 1, so 0 or 2 both give false.
        if (config.adjustStep > -1) {
            put("stepAdjust", config.adjustStep == 1);
        }
        if (config.actionCount > -1) {
            put("actionCount", config.actionCount);
        }
        if (config.actions != null) {
            try {
                // The pipe is escaped because String.split takes a regex. "3|1|2" becomes {3, 1,
                // 2} and trailing empty parts are dropped. Any non-numeric part aborts the whole
                // list, so strategy keeps its earlier value.
                String split = "\\|";
                String[] data = config.actions.split(split);
                int[] actions = new int[data.length];
                for (int index = 0, i = actions.length; index < i; index++) {
                    actions[index] = Integer.parseInt(data[index]);
                }
                put("strategy", actions);
            } catch (Throwable e) {
                BiometricsLogger.error("ABParamsHelper", e);
            }
        }
        if (config.lessImageMode > -1) {
            put("lessImageMode", config.lessImageMode == 1);
        }
        if (config.bigImageSize > -1) {
            put("bigImageSize", config.bigImageSize);
        }
        if (config.detectWrongAction > -1) {
            put("detectWrongAction", config.detectWrongAction == 1);
        }
        if (config.detectOcclusion > -1) {
            put("detectOcclusion", config.detectOcclusion == 1);
        }
        if (config.imageCount > -1) {
            put("imageCount", config.imageCount);
        }
        if (config.imageIntervals > -1) {
            put("imageIntervals", config.imageIntervals);
        }
        if (config.enableRecap > -1) {
            put("recapEnable", config.enableRecap == 1);
        }
        if (config.recapMode > -1) {
            put("recapMode", config.recapMode);
        }
        if (config.recapThreshold > -1) {
            put("recapThreshold", config.recapThreshold);
        }
        if (config.recognizeEnable > -1) {
            put("faceRecognizeEnable", config.recognizeEnable == 1);
        }
        if (config.recognizeModelPath != null) {
            put("faceRecognizeModelPath", config.recognizeModelPath);
        }
        // recognizeTargetData takes precedence; recognizeTemplateFeature is used only when it is
        // null.
        String featureData = config.recognizeTargetData;
        if (featureData == null) {
            featureData = config.recognizeTemplateFeature;
        }
        if (featureData != null) {
            try {
                // The decoded result is stored instead of the string; if decoding throws,
                // faceRecognizeTargetData is left as it was.
                put("faceRecognizeTargetData", DataCodec.decode(featureData));
            } catch (Throwable e) {
                BiometricsLogger.error("ABParamsHelper", e);
            }
        }
        if (config.displayWaitingView > -1) {
            put("needDisplayWaitingView", config.displayWaitingView == 1);
        }
        if (config.enableReflect > -1) {
            put("reflectEnable", config.enableReflect == 1);
        }
        if (config.reflectMode > -1) {
            put("reflectMode", config.reflectMode);
        }
        if (config.reflectILThreshold > -1) {
            put("reflectILThreshold", config.reflectILThreshold);
        }
        if (config.reflectDistanceThreshold > -1) {
            put("reflectDistanceThreshold", config.reflectDistanceThreshold);
        }
        if (config.reflectPrevFailThreshold > -1) {
            put("reflectPrevFailThreshold", config.reflectPrevFailThreshold);
        }
        if (config.actionWhileCheckFail > -1) {
            put("actionWhileCheckFail", config.actionWhileCheckFail);
        }
        // Parsed the same way as actions: pipe-separated integers, stored all or nothing.
        if (config.strategyWhileCheckFail != null) {
            try {
                String split = "\\|";
                String[] data = config.strategyWhileCheckFail.split(split);
                int[] actions = new int[data.length];
                for (int index = 0, i = actions.length; index < i; index++) {
                    actions[index] = Integer.parseInt(data[index]);
                }
                put("strategyWhileCheckFail", actions);
            } catch (Throwable e) {
                BiometricsLogger.error("ABParamsHelper", e);
            }
        }
        if (config.bgDetectTimeIntervals > -1) {
            put("bgDetectTimeIntervals", config.bgDetectTimeIntervals);
        }
        if (config.bgDetectColorThreshold > -1) {
            put("bgDetectColorThreshold", config.bgDetectColorThreshold);
        }
        if (config.needSuccessVideo > -1) {
            put("needSuccessVideo", config.needSuccessVideo == 1);
        }
        if (config.needFailVideo > -1) {
            put("needFailVideo", config.needFailVideo == 1);
        }
        // The two license values are decoded independently, so a failure in one still lets the
        // other be stored.
        if (config.licenseData != null) {
            try {
                put("licenseData", DataCodec.decode(config.licenseData));
            } catch (Throwable e) {
                BiometricsLogger.error("ABParamsHelper", e);
            }
        }
        if (config.licenseTimeData != null) {
            try {
                put("licenseTimeData", DataCodec.decode(config.licenseTimeData));
            } catch (Throwable e) {
                BiometricsLogger.error("ABParamsHelper", e);
            }
        }
    }
}
