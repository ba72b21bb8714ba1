package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.ALBiometricsDialogParentView;

/**
 * Clears the dialog-showing flag when run, usually from a posted callback.
 */
public class DialogHideRunnable implements Runnable {

    public final ALBiometricsDialogParentView parentView;

    public DialogHideRunnable(ALBiometricsDialogParentView parentView) {
        this.parentView = parentView;
    }

    @Override
    public void run() {
        ALBiometricsDialogParentView.setDialogShowing(parentView, false);
    }

}
