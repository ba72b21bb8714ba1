/*
 * Handles the close button of the biometrics view: it either asks for confirmation in a dialog or
 * cancels the controller straight away. The dialog's positive button cancels through
 * ExitConfirmListener; the negative button only dismisses.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

public class ExitButtonClickListener implements View.OnClickListener {

    public final BiometricsPresenter presenter;

    public ExitButtonClickListener(BiometricsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Confirmation is shown when there is no session config or the config asks for an alert on
        // exit, so only an explicit false skips the dialog.
        boolean confirmExit = BiometricsPresenter.getSessionInfo(presenter) == null || BiometricsPresenter
            .getSessionInfo(presenter).isShouldAlertOnExit();
        if (confirmExit) {
            BiometricsDialog.Builder builder = new BiometricsDialog.Builder(BiometricsPresenter.getView(presenter)
                .getContext());
            builder.setMessage("人脸验证即将完成，确认退出？")
                .setCancelable(true, false)
                .setPositiveButton("退出", new ExitConfirmListener(this))
                .setNegativeButton("取消", new DismissCancelListener(this))
                .show();
        } else {
            if (BiometricsPresenter.getController(presenter) != null) {
                BiometricsPresenter.getController(presenter).cancel();
            }
        }
    }
}
