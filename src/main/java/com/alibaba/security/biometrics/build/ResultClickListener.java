/*
 * Handles a tap on the result view. It detaches itself, notifies the widget's listener with its
 * dialog index, 0 and its error code, then posts a ResultHideRunnable that hides the widget 200 ms
 * later.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import lib.common.core.base.log.BiometricsLogger;
import com.alibaba.security.biometrics.logic.view.widget.DetectActionResultWidget;

public class ResultClickListener implements View.OnClickListener {

    /**
     * DetectActionResultWidget
     */
    public final DetectActionResultWidget widget;
    /**
     * dialog index
     */
    public final int                      dialogIndex;
    /**
     * error code
     */
    public final int                      errorCode;

    /**
     * construct
     *
     * @param widget      DetectActionResultWidget
     * @param dialogIndex dialog index
     * @param errorCode   error code
     */
    public ResultClickListener(DetectActionResultWidget widget, int dialogIndex, int errorCode) {
        this.widget = widget;
        this.dialogIndex = dialogIndex;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(View view) {
        try {
            // The listener is detached first, so further taps before the widget hides cannot
            // notify the listener again.
            DetectActionResultWidget.getResultView(widget).setOnClickListener(null);
            if (DetectActionResultWidget.getListener(widget) != null) {
                DetectActionResultWidget.getListener(widget).onButtonClick(dialogIndex, 0, errorCode);
            }
            // hide after 200ms
            DetectActionResultWidget.getHandlerView(widget).postDelayed(new ResultHideRunnable
                    (this), 200);
        } catch (Throwable e) {
            // A failure at any step is logged and reported instead of thrown. Any step after it,
            // such as scheduling the hide, is then skipped.
            BiometricsLogger.error("DetectActionResultWidget", e);
            Logger.getInstance().report(e);
        }
    }
}
