package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.DetectActionWidget;

/**
 * Clears the animating flag before fadeOutDemo and records the start time afterwards.
 */
public class ActionDemoEndRunnable implements Runnable {

    public final DetectActionDelayTask owner;

    public ActionDemoEndRunnable(DetectActionDelayTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DetectActionWidget.setAnimating(owner.widget, false);
        owner.widget.fadeOutDemo();
        // This is wall-clock time, so any comparison against it must also use currentTimeMillis.
        DetectActionWidget.setLastAnimationFinishTime(owner.widget, System.currentTimeMillis());
    }
}
