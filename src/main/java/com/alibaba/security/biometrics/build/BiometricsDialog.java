package com.alibaba.security.biometrics.build;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.security.biometrics.R;

/**
 * 提示对话框，按钮的监听就是 CommonDialog 的确认/取消监听
 */
public class BiometricsDialog {

    /**
     * Both interfaces extend CommonDialog's listener types, so they are stored directly in
     * Listeners.
     */
    public interface OnPositiveClickListener extends CommonDialog.ConfirmListener {
    }

    public interface OnNegativeClickListener extends CommonDialog.CancelListener {
    }

    public static class Builder {
        public final Context context;
        public String message;
        /**
         * By default the back key cancels the dialog, but touching outside does not.
         */
        public boolean cancelable = true;
        public boolean cancelOnTouchOutside;
        public String positiveText;
        public String negativeText;
        public CommonDialog.Listeners listeners = new CommonDialog.Listeners();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable, boolean cancelOnTouchOutside) {
            this.cancelable = cancelable;
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setPositiveButton(String text, OnPositiveClickListener listener) {
            positiveText = text;
            listeners.confirm = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnNegativeClickListener listener) {
            negativeText = text;
            listeners.cancel = listener;
            return this;
        }

        /**
         * Each call builds a new Dialog and CommonDialog from the builder's current state, so the
         * builder can be reused.
         */
        public Dialog show() {
            CommonDialog commonDialog = new CommonDialog();
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.face_dialog_confirm);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            ((TextView) dialog.findViewById(R.id.face_dialog_message)).setText(message);
            Button positive = dialog.findViewById(R.id.face_dialog_positive);
            Button negative = dialog.findViewById(R.id.face_dialog_negative);
            positive.setText(positiveText);
            negative.setText(negativeText);
            // A button without a listener is hidden even if it has text.
            positive.setVisibility(listeners.confirm == null ? View.GONE : View.VISIBLE);
            negative.setVisibility(listeners.cancel == null ? View.GONE : View.VISIBLE);
            // Both buttons share one CommonDialog and Listeners. The dialog is attached before
            // show(), so any click finds it.
            positive.setOnClickListener(new ConfirmButtonClickListener(commonDialog, listeners));
            negative.setOnClickListener(new CancelButtonClickListener(commonDialog, listeners));
            commonDialog.dialog = dialog;
            dialog.show();
            return dialog;
        }
    }
}
