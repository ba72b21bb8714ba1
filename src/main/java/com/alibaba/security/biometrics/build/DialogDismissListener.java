/*
 * Confirm-button handler that only dismisses the dialog. Unlike ActivityDismissListener on cancel,
 * it does not notify the activity.
 */
package com.alibaba.security.biometrics.build;

import android.app.Dialog;

import com.alibaba.security.biometrics.activity.ALBiometricsActivity;

/**
 * 确定按钮的点击事件
 */
public class DialogDismissListener implements CommonDialog.ConfirmListener {

    /**
     * ALBiometricsActivity
     */
    public final ALBiometricsActivity activity;

    public DialogDismissListener(ALBiometricsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog) {
        dialog.dismiss();
    }
}
