package com.alibaba.security.biometrics.build;

import android.view.View;

/**
 * Forwards clicks to the cancel listener with the wrapped Dialog. listener.cancel must be
 * non-null.
 */
public class CancelButtonClickListener implements View.OnClickListener {

    /**
     * CommonDialog
     */
    public final CommonDialog     dialog;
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
    public CancelButtonClickListener(CommonDialog Dialog, CommonDialog.Listeners Listener) {
        dialog = Dialog;
        listener = Listener;
    }

    @Override
    public void onClick(View view) {
        listener.cancel.onClick(dialog.dialog);
    }
}
