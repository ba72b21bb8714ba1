/*
 * Runs the presenter's error path with a stored code: it fetches the single BiometricsPresenter
 * from PageComponentHolder and calls onDetectError, which stops detection and shows the error in
 * the view. The broadcast reference is kept but never read.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.activity.BaseAlBioActivity;

public class RestartBiometricsRunnable implements Runnable {

    public final BaseAlBioActivity.RestartBiometricsBroadcast broadcast;
    public final int errorCode;

    public RestartBiometricsRunnable(BaseAlBioActivity.RestartBiometricsBroadcast broadcast, int errorCode) {
        this.broadcast = broadcast;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        BiometricsPresenter step = PageComponentHolder.getSingleInstance(
            BiometricsPresenter.class);
        step.onDetectError(errorCode);
    }
}
