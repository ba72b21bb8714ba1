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
     * message code
     */
    public final int                      max;
    /**
     * message for show
     */
    public final int                      min;

    /**
     * construct
     *
     * @param theWidget DetectActionResultWidget
     * @param code      message code
     * @param message   message for show
     */
    public ResultClickListener(DetectActionResultWidget theWidget, int code, int message) {
        widget = theWidget;
        // The constructor's code goes into max and message into min. Both are passed to
        // onResultClick as the first and third arguments.
        max = code;
        min = message;
    }

    @Override
    public void onClick(View view) {
        try {
            // Removing the click listener first stops a second tap from firing the result again.
            DetectActionResultWidget.getResultView(widget).setOnClickListener(null);
            if (DetectActionResultWidget.getListener(widget) != null) {
                DetectActionResultWidget.getListener(widget).onButtonClick(max, 0, min);
            }
            // hide after 200ms
            DetectActionResultWidget.getHandlerView(widget).postDelayed(new ResultHideRunnable
                    (this), 200);
        } catch (Throwable e) {
            BiometricsLogger.error("DetectActionResultWidget", e);
            Logger.getInstance().report(e);
        }
    }
}
