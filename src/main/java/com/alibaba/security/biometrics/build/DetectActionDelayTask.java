/*
 * Runnable that asks DelayCalculator for a delay based on the widget's current action animation.
 * It then schedules an ActionDemoEndRunnable on the widget's UI handler after that delay.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.DetectActionWidget;
import lib.common.core.base.log.BiometricsLogger;

/**
 * 按计算出的延迟时间，延迟派发检测动作的后续任务
 */

public class DetectActionDelayTask implements java.lang.Runnable {
    public final DetectActionWidget widget;

    public DetectActionDelayTask(DetectActionWidget widget){
        this.widget=widget;
    }

    @Override
    public void run() {
        try{
            int delayTime = DelayCalculator.calculateDelay(DetectActionWidget.getActionAnimation(widget));
            // A delay of zero or less schedules nothing, so no end-of-demo task runs for that
            // animation.
            if (delayTime > 0) {
                // The task is stored on the widget before it is posted, so getDelayedTask returns
                // the exact instance that sits in the handler queue.
                DetectActionWidget.setDelayedTask(widget,new ActionDemoEndRunnable(this));
                DetectActionWidget.getUiHandler(widget).postDelayed(DetectActionWidget.getDelayedTask(widget), delayTime);
            }
        }catch(OutOfMemoryError o){
            // An OutOfMemoryError raised while the delay is being calculated is logged and
            // swallowed, so the UI thread keeps running without the delayed task.
            BiometricsLogger.logException("DetectActionWidget",o);
        }

    }

}
