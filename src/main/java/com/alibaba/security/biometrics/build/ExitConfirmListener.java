/*
 * Positive-button handler of the exit dialog: it dismisses the dialog when one is given, then
 * cancels the controller if one exists, reaching it through the owner listener's presenter.
 */
package com.alibaba.security.biometrics.build;

import android.app.Dialog;

public class ExitConfirmListener implements BiometricsDialog.OnPositiveClickListener {

    public final ExitButtonClickListener owner;

    public ExitConfirmListener(ExitButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (BiometricsPresenter.getController(owner.presenter) != null) {
            BiometricsPresenter.getController(owner.presenter).cancel();
        }
    }

}
