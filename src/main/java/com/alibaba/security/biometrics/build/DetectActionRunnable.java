/*
 * Plays a detection action animation on the widget, but only once at least 1000 ms have passed
 * since the last animation finished; otherwise it retries 500 ms later.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.DetectActionWidget;

public class DetectActionRunnable implements Runnable {

    public final DetectActionWidget detectActionWidget;

    public final int actionType;

    public DetectActionRunnable(DetectActionWidget detectActionWidget, int actionType) {
        this.detectActionWidget = detectActionWidget;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        // 距上次动画结束不足1秒则延迟重试
        if (System.currentTimeMillis() - DetectActionWidget.getLastAnimationFinishTime(detectActionWidget) < 1000) {
            // Reposts whatever runnable the widget currently stores, not necessarily this
            // instance.
            DetectActionWidget.getUiHandler(detectActionWidget)
                    .postDelayed(DetectActionWidget.getActionRunnable(detectActionWidget), 500);
        } else {
            // Stopping and resetting first lets the new action start from a clean view state.
            detectActionWidget.stopAnimation();
            detectActionWidget.resetViews();
            DetectActionWidget.playAction(detectActionWidget, actionType);
        }
    }

}
