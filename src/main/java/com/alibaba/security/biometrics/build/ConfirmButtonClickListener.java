/*
 * Adapts a view click to the confirm callback of a CommonDialog's listeners, passing along the
 * dialog's underlying Android dialog.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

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
     * @param dialog   CommonDialog
     * @param listener CommonDialog.Listeners
     */
    public ConfirmButtonClickListener(CommonDialog dialog, CommonDialog.Listeners listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The confirm listener must be set, or this click throws. It receives dialog.dialog, not
        // the CommonDialog wrapper.
        listener.confirm.onClick(dialog.dialog);
    }
}
