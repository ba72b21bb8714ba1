/*
 * Runnable that marks the given biometrics parent view as not interactive when run. Wrapping the
 * call lets it be posted or delayed.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.ALBiometricsParentView;

/**
 * ALBiometricsParentView can't be interactive
 */
public class DisableInteractionRunnable implements Runnable {

    /**
     * ALBiometricsParentView
     */
    public final ALBiometricsParentView view;

    /**
     * construct
     *
     * @param theView ALBiometricsParentView
     */
    public DisableInteractionRunnable(ALBiometricsParentView theView) {
        view = theView;
    }

    @Override
    public void run() {
        ALBiometricsParentView.setInteractive(view, false);
    }
}
