package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.dialog.DialogDetectActionWidget;

/**
 * execute a new DetectAction
 */
public class DetectActionRunnable2 implements Runnable {

    /**
     * DetectActionStarter instance
     */
    public final DetectActionStarter starter;

    /**
     * construct
     *
     * @param starter DetectActionStarter
     */
    public DetectActionRunnable2(DetectActionStarter starter) {
        // Reads the widget from the starter when run, so the starter's widget must be non-null.
        this.starter = starter;
    }

    /**
     * The pending flag is cleared first. The last tick is stamped after runDetect, which
     * DetectTimeoutRunnable uses to hold back a timeout within 1 second.
     */
    @Override
    public void run() {
        // 清除等待标志，执行检测并记录执行时间
        DialogDetectActionWidget.setPending(starter.widget, false);
        starter.widget.runDetect();
        DialogDetectActionWidget.setLastTick(starter.widget, System.currentTimeMillis());
    }
}
