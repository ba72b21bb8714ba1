/*
 * When run, this sets the screen brightness of the presenter's activity to 255 through
 * DisplayUtils.
 */
package com.alibaba.security.biometrics.build;

/**
 * 需要设置一次显示屏最高亮度
 */
public class BrightnessRunnable implements Runnable {

    public final ALBiometricsPresenter presenter;

    public BrightnessRunnable(ALBiometricsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        DisplayUtils.setScreenBrightness(presenter.activity, 255);
    }
}
