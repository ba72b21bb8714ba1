package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.DetectActionWidget;

/**
 * Clears the animating flag before startAction and records the start time afterwards.
 */
public class DetectActionRunnable3 implements Runnable {

    public final DetectActionDelayTask owner;

    public DetectActionRunnable3(DetectActionDelayTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DetectActionWidget.setAnimating(owner.widget, false);
        owner.widget.startAction();
        DetectActionWidget.setLastTime(owner.widget, System.currentTimeMillis());
    }
}
