package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.ALBiometricsDialogParentView;

/**
 * Hides the mask view when run, usually from a posted callback.
 */
public class MaskHideRunnable implements Runnable {

    public final ALBiometricsDialogParentView parentView;

    public MaskHideRunnable(ALBiometricsDialogParentView parentView) {
        this.parentView = parentView;
    }

    @Override
    public void run() {
        // Uses GONE, so the mask also stops taking layout space.
        ALBiometricsDialogParentView.setMaskVisible(parentView, false);
    }

}
