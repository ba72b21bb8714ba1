package com.alibaba.security.biometrics.service.build;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.security.biometrics.build.BiometricsBundleTask;
import com.alibaba.security.biometrics.build.FaceThemeManager;
import com.alibaba.security.biometrics.params.DetectConfig;
import com.alibaba.security.biometrics.service.detect.config.BiometricsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiometricsParamsTest {

    @Test
    public void launchBundleGivesParamsWithTheDefaultsOfItsActionCount() {
        Bundle bundle = new Bundle();
        bundle.putInt("actionCount", 1);
        bundle.putBoolean("reflectEnable", true);
        // Keys with no matching field are ignored.
        bundle.putString("userName", "ignored: no such field");

        BiometricsResult params = new BiometricsParams(bundle).get();

        assertEquals(1, params.actionCount);
        assertTrue(params.reflectEnable);
        // With one action and no stepAdjust key, the adjust step stays off.
        assertFalse(params.stepAdjust);
        assertTrue(params.faceImgCheckEnable);
        assertTrue(params.faceRecognizeRetry);
        assertNull(params.biometricsConfig);

        // With zero actions, the adjust step is forced on even against the bundle, and the image
        // check is off.
        Bundle none = new Bundle();
        none.putInt("actionCount", 0);
        none.putBoolean("stepAdjust", false);
        BiometricsResult still = new BiometricsParams(none).get();
        assertTrue(still.stepAdjust);
        assertFalse(still.faceImgCheckEnable);
    }

    @Test
    public void serverConfigOverridesTheBundleAfterTheDefaults() {
        Bundle bundle = new Bundle();
        bundle.putInt("actionCount", 1);
        bundle.putBoolean("stepAdjust", true);
        bundle.putInt("imageCount", 3);
        // Config names differ from the params: actions becomes strategy, adjustStep becomes
        // stepAdjust, enableReflect becomes reflectEnable, and recognizeTemplateFeature becomes
        // faceRecognizeTargetData.
        bundle.putString("biometricsConfig", "{\"actionCount\":0,\"actions\":\"1|3|2\",\"adjustStep\":0,"
                + "\"enableReflect\":1,\"reflectMode\":2,\"recognizeTemplateFeature\":\"AQID\","
                + "\"strategyWhileCheckFail\":\"1|x\",\"licenseData\":\"A\"}");

        BiometricsResult params = new BiometricsParams(bundle).get();

        // The config's count of 0 replaces the bundle's 1.
        assertEquals(0, params.actionCount);
        assertArrayEquals(new int[]{1, 3, 2}, params.strategy);
        assertFalse(params.stepAdjust);
        assertTrue(params.reflectEnable);
        assertEquals(2, params.reflectMode);
        // The Base64 feature string is expected as raw bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, params.faceRecognizeTargetData);
        // unset config values keep the bundle's, bad lists and codes are dropped
        assertEquals(3, params.imageCount);
        // the defaults followed the bundle's count of 1, before the override
        assertTrue(params.faceImgCheckEnable);
        assertNull(params.strategyWhileCheckFail);
        assertNull(params.licenseData);
    }

    @Test
    public void bundleTaskFillsThePageConfigAndItsParams() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowName", true);
        bundle.putString("userName", "张三");
        bundle.putBoolean("stepNav", true);
        bundle.putInt("actionCount", 3);
        bundle.putIntArray("strategy", new int[]{1, 5, 0});

        DetectConfig config = new BiometricsBundleTask(bundle).get();

        assertTrue(config.isNeedName);
        assertEquals("张三", config.userName);
        assertTrue(config.stepNav);
        assertEquals(3, config.actionCount);
        assertArrayEquals(new int[]{1, 5, 0}, config.strategy);
        // No theme key gives the default theme.
        assertEquals(FaceThemeManager.defaultTheme, config.theme);
        // The check dialog is shown unless the bundle says otherwise.
        assertTrue(config.showCheckDialog);
    }
}
