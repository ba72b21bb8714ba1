/*
 * Cancel listener that ignores the click: onClick takes no action on the dialog it receives.
 */
package com.alibaba.security.biometrics.build;

import android.app.Dialog;

/**
 * 取消按钮的点击事件，不做处理
 */
public class NoOpCancelListener implements CommonDialog.CancelListener {

    /**
     * CommonDialog.Listeners
     */
    public final CommonDialog.Listeners listeners;

    /**
     * NoOpCancelListener
     */
    public NoOpCancelListener(CommonDialog.Listeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onClick(Dialog dialog) {

    }
}
