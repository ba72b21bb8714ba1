/*
 * Wraps a MaskView listener for the action widget. Both events go to the wrapped callback when one
 * is given, and a dismissal also hides the widget's mask container.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.custom.MaskView;
import com.alibaba.security.biometrics.logic.view.widget.dialog.DialogDetectActionWidget;

/**
 * mask's callback
 */
public class MaskCallback implements MaskView.Listener {

    /**
     * DialogDetectActionWidget
     */
    public final DialogDetectActionWidget widget;
    /**
     * callback
     */
    public final MaskView.Listener callback;

    /**
     * construct
     *
     * @param theWidget   DialogDetectActionWidget
     * @param theCallback MaskView.Listener
     */
    public MaskCallback(DialogDetectActionWidget theWidget, MaskView.Listener theCallback) {
        widget = theWidget;
        callback = theCallback;
    }

    @Override
    public void onDismiss() {
        // The wrapped callback runs before the container is hidden, so it still sees the mask as
        // visible.
        if (callback != null) {
            callback.onDismiss();
        }
        // 当弹出的对话框被消失的时候回调的处理方法
        DialogDetectActionWidget.getMaskContainer(widget).setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
        // Retry only forwards the event; the mask container stays visible.
        if (callback != null) {
            callback.onRetry();
        }
    }
}
