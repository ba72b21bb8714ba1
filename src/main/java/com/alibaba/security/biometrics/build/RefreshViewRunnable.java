/*
 * Runnable that refreshes the presenter's view. It gets BiometricsPresenter from
 * PageComponentHolder, which creates and stores one if none exists yet.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.activity.BaseAlBioActivity;

public class RefreshViewRunnable implements Runnable {

    public final BaseAlBioActivity.FinishBiometricsBroadcast broadcast;

    public RefreshViewRunnable(BaseAlBioActivity.FinishBiometricsBroadcast theBroadcast) {
        this.broadcast = theBroadcast;
    }

    @Override
    public void run() {
        PageComponentHolder.getSingleInstance(BiometricsPresenter.class).refreshView();
    }
}
