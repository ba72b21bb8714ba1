/*
 * Schedules the end of an action demo. It asks DelayCalculator how long the widget's action
 * animation lasts and, if that is positive, posts a DialogActionDemoEndRunnable on the detect view
 * after that delay.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.dialog.DialogDetectActionWidget;

import lib.common.core.base.log.BiometricsLogger;

/**
 * 动作演示播完后安排结束任务
 */
public class DialogActionDelayTask implements Runnable {

    /**
     * DialogDetectActionWidget
     */
    public final DialogDetectActionWidget widget;

    /**
     * 构造函数
     *
     * @param widget DialogDetectActionWidget
     */
    public DialogActionDelayTask(DialogDetectActionWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        try {
            int delay = DelayCalculator.calculateDelay(DialogDetectActionWidget
                    .getActionAnimation(widget));
            // A delay of 0 or less posts nothing, so this task never ends the demo in that case.
            if (delay > 0) {
                // The pending task is stored before it is posted, so reset and release
                // can remove it.
                DialogDetectActionWidget.setPendingTask(widget, new DialogActionDemoEndRunnable(this));
                DialogDetectActionWidget.getDetectView(widget).postDelayed(DialogDetectActionWidget
                        .getPendingTask(widget), delay);
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError is logged and swallowed here; any other throwable reaches the
            // caller.
            BiometricsLogger.error("DetectActionWidget", e);
        }
    }
}
