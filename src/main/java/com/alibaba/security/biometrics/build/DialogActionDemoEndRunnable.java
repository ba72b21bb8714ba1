package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.dialog.DialogDetectActionWidget;

/**
 * execute a new DetectAction
 */
public class DialogActionDemoEndRunnable implements Runnable {

    /**
     * DialogActionDelayTask instance
     */
    public final DialogActionDelayTask starter;

    /**
     * construct
     *
     * @param starter DialogActionDelayTask
     */
    public DialogActionDemoEndRunnable(DialogActionDelayTask starter) {
        // Reads the widget from the starter when run, so the starter's widget must be non-null.
        this.starter = starter;
    }

    /**
     * The pending flag is cleared first. The last tick is stamped after fadeOutDemo, which
     * SwitchActionRunnable uses to hold back an action switch within 1 second.
     */
    @Override
    public void run() {
        // 清除等待标志，执行检测并记录执行时间
        DialogDetectActionWidget.setPending(starter.widget, false);
        // This runs once the summed frame durations have passed, because DialogActionDelayTask
        // posts it with that delay. The pending flag is already cleared by then.
        starter.widget.fadeOutDemo();
        DialogDetectActionWidget.setLastTick(starter.widget, System.currentTimeMillis());
    }
}
