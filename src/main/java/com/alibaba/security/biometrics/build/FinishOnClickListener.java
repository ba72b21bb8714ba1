/*
 * Click listener that finishes the ALBiometricsDialog as soon as its view is clicked, with no
 * confirmation step and no result callback of its own.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.activity.ALBiometricsDialog;

/**
 * dialog finish click listener
 */
public class FinishOnClickListener implements View.OnClickListener {

    /**
     * ALBiometricsDialog
     */
    public final ALBiometricsDialog dialog;

    /**
     * construct
     *
     * @param thedialog ALBiometricsDialog
     */
    public FinishOnClickListener(ALBiometricsDialog thedialog) {
        dialog = thedialog;
    }

    @Override
    public void onClick(View view) {
        // 当关闭按钮被点击的时候，直接完成当前的activity
        dialog.finish();
    }
}
