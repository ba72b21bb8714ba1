/*
 * Confirm listener that ignores the click: onClick takes no action on the dialog it receives.
 */
package com.alibaba.security.biometrics.build;

import android.app.Dialog;

/**
 * 确定按钮的点击事件，不做处理
 */
public class NoOpConfirmListener implements CommonDialog.ConfirmListener {

    /**
     * CommonDialog.Listeners
     */
    public final CommonDialog.Listeners listeners;

    /**
     * NoOpConfirmListener
     */
    public NoOpConfirmListener(CommonDialog.Listeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onClick(Dialog dialog) {

    }
}
