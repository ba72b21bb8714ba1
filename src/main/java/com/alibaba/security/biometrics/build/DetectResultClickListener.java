package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.widget.DetectActionResultWidget;

import lib.common.core.base.log.BiometricsLogger;

/**
 * Handles a tap on the exit button of the detect result view: unhooks the tap, reports the
 * result, then hides the widget after 200 ms.
 */
public class DetectResultClickListener implements View.OnClickListener {

    public final DetectActionResultWidget widget;
    public final int errorCode;

    public DetectResultClickListener(DetectActionResultWidget widget, int errorCode) {
        this.widget = widget;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is removed first so a second tap cannot report the same result twice.
            DetectActionResultWidget.getResultView(widget).setOnClickListener(null);
            if (DetectActionResultWidget.getListener(widget) != null) {
                // Dialog 20002 with button type 1 (exit) and the error code.
                DetectActionResultWidget.getListener(widget).onButtonClick(20002, 1, errorCode);
            }
            DetectActionResultWidget.getHandlerView(widget).postDelayed(new HideViewRunnable(this), 200L);
        } catch (Throwable e) {
            BiometricsLogger.error("DetectActionResultWidget", e);
            Logger.getInstance().report(e);
        }
    }
}
