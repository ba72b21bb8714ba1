/*
 * Negative-button handler of the exit confirmation dialog: it only dismisses the dialog and does
 * not cancel the controller.
 */
package com.alibaba.security.biometrics.build;

import android.app.Dialog;

public class DismissCancelListener implements BiometricsDialog.OnNegativeClickListener {

    public final ExitButtonClickListener owner;

    public DismissCancelListener(ExitButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Dialog dialog) {
        dialog.dismiss();
    }

}
