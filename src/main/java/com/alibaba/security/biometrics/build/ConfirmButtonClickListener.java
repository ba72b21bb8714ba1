package com.alibaba.security.biometrics.build;

import android.view.View;

/**
 * Forwards clicks to the confirm listener with the wrapped Dialog. listener.confirm must be
 * non-null.
 */
public class ConfirmButtonClickListener implements View.OnClickListener {

    /**
     * CommonDialog
     */
    public final CommonDialog dialog;
    /**
     * CommonDialog.Listeners
     */
    public final CommonDialog.Listeners listener;

    /**
     * construct
     *
     * @param Dialog   CommonDialog
     * @param Listener CommonDialog.Listeners
     */
    public ConfirmButtonClickListener(CommonDialog Dialog, CommonDialog.Listeners Listener) {
        dialog = Dialog;
        listener = Listener;
    }

    @Override
    public void onClick(View view) {
        listener.confirm.onClick(dialog.dialog);
    }
}
