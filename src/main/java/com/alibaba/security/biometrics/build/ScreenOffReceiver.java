package com.alibaba.security.biometrics.build;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 熄屏时取消本次识别
 */
public class ScreenOffReceiver extends BroadcastReceiver {

    public final ScreenOffComponent component;

    public ScreenOffReceiver(ScreenOffComponent component) {
        this.component = component;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so registering this receiver for extra intents has no
        // effect.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            ALBiometricsPresenter controller = BiometricsPresenter.getController(
                    PageComponentHolder.getSingleInstance(BiometricsPresenter.class));
            // With no controller there is no session to cancel, and the event is dropped.
            if (controller != null) {
                controller.cancel();
            }
        }
    }
}
