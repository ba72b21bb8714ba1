package com.alibaba.security.biometrics.build;

import android.app.Dialog;

/**
 * 确认/取消对话框，按钮点击经 ConfirmButtonClickListener / CancelButtonClickListener 交给 Listeners
 */
public class CommonDialog {

    /**
     * 显示中的对话框
     */
    public Dialog dialog;

    public interface ConfirmListener {
        void onClick(Dialog dialog);
    }

    public interface CancelListener {
        void onClick(Dialog dialog);
    }

    /**
     * Holds one handler per button. The confirm and cancel click listeners each read one field
     * when clicked.
     */
    public static class Listeners {
        public ConfirmListener confirm;
        public CancelListener cancel;
    }
}
