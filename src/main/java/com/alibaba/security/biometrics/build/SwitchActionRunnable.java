/*
 * Switches the dialog widget to another detection action, but only once at least one second has
 * passed since the last demo ended.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.dialog.DialogDetectActionWidget;

/**
 * detectTimeout Runnable
 */
public class SwitchActionRunnable implements Runnable {

    /**
     * DialogDetectActionWidget
     */
    public final DialogDetectActionWidget widget;
    /**
     * detectAction current
     */
    public final int                      action;

    /**
     * construct
     *
     * @param theWidget DialogDetectActionWidget
     * @param inner     detectAction
     */
    public SwitchActionRunnable(DialogDetectActionWidget theWidget, int inner) {
        widget = theWidget;
        action = inner;
    }

    @Override
    public void run() {
        // 距上次执行不足1秒时，延迟500毫秒后再重试
        if (System.currentTimeMillis() - DialogDetectActionWidget.getLastTick(widget) < 1000) {
            // Example: last tick 1000, now 1600, a gap of 600 ms, so the widget's stored switch
            // task is posted again in 500 ms and checked anew.
            DialogDetectActionWidget.getDetectView(widget).postDelayed(DialogDetectActionWidget
                    .getSwitchTask(widget), 500);
            return;
        }
        // The widget is reset and its animation stopped before playAction, so the new action
        // starts from a clean state.
        widget.reset();
        // stop detect
        widget.stopAnimation();
        DialogDetectActionWidget.playAction(widget, action);
    }
}
