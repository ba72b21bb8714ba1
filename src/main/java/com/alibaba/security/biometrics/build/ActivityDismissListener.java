/*
 * Cancel-button handler for a CommonDialog that closes the dialog and then tells the biometrics
 * activity that it was dismissed.
 */
package com.alibaba.security.biometrics.build;

import android.app.Dialog;

import com.alibaba.security.biometrics.activity.ALBiometricsActivity;

/**
 * activity dismiss listener
 */
public class ActivityDismissListener implements CommonDialog.CancelListener {

    /**
     * ALBiometricsActivity
     */
    public final ALBiometricsActivity activity;

    /**
     * construct
     *
     * @param activity ALBiometricsActivity
     */
    public ActivityDismissListener(ALBiometricsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog) {
        dialog.dismiss();
        // This runs after dismiss(), so the activity is told only once the dialog has been asked
        // to close.
        ALBiometricsActivity.onDialogDismissed(activity);
    }
}
