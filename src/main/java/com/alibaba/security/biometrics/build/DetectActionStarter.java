package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.dialog.DialogDetectActionWidget;

import lib.common.core.base.log.BiometricsLogger;

/**
 * 开始执行某个具体的活体动作
 */
public class DetectActionStarter implements Runnable {

    /**
     * DialogDetectActionWidget
     */
    public final DialogDetectActionWidget widget;

    /**
     * 构造函数
     *
     * @param theWidget DialogDetectActionWidget
     */
    public DetectActionStarter(DialogDetectActionWidget theWidget) {
        widget = theWidget;
    }

    @Override
    public void run() {
        try {
            // The delay goes to postDelayed, so it is in milliseconds. A value of 0 or less
            // schedules nothing.
            int delay = DelayCalculator.calculateDelay(DialogDetectActionWidget
                    .getDetectAction(widget));
            if (delay > 0) {
                // The pending task is stored before it is posted, so reset and release
                // can remove it.
                DialogDetectActionWidget.setPendingTask(widget, new DialogActionDemoEndRunnable(this));
                DialogDetectActionWidget.getDetectView(widget).postDelayed(DialogDetectActionWidget
                        .getPendingTask(widget), delay);
            }
        } catch (OutOfMemoryError e) {
            BiometricsLogger.error("DetectActionWidget", e);
        }
    }
}
