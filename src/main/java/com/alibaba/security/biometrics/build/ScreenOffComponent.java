package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.params.DetectConfig;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.config.BiometricsConfig;

/**
 * 屏幕关闭时取消检测
 */
public class ScreenOffComponent extends BaseStep {

    /**
     * Set to null after it is unregistered, so a second onDestroy does nothing. A later init
     * would register null.
     */
    public BroadcastReceiver screenOffReceiver;

    /**
     * 构造函数
     */
    public ScreenOffComponent() {
        screenOffReceiver = new ScreenOffReceiver(this);
    }

    @Override
    public boolean init(BaseAlBioActivity baseActivity, final DetectConfig detectConfig, final
    BiometricsConfig
    config, final BiometricsCallback biometricsCallback) {
        // Screen-off is a system broadcast, so the receiver is registered with the page itself.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        baseActivity.registerReceiver(screenOffReceiver, intentFilter);
        callback = biometricsCallback;
        // Returning false lets later steps initialise too.
        return false;
    }

    @Override
    public boolean onDestroy(BaseAlBioActivity baseActivity) {
        unregisterReceiver(baseActivity);
        // Returning false does not stop onDestroy on the other steps.
        return false;
    }

    private void unregisterReceiver(Activity activity) {
        if (screenOffReceiver != null) {
            try {
                activity.unregisterReceiver(screenOffReceiver);
            } catch (Exception e) {
            } finally {
                screenOffReceiver = null;
            }
        }
    }
}
