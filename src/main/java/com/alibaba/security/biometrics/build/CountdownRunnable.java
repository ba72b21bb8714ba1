/*
 * Counts down once per run on the guide widget's confirm button, relabeling it and reposting
 * itself every 1000 ms until the count reaches zero, then clicks the button.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.GuideWidget;

/**
 * 按钮倒计时任务，计时结束自动点击
 */
public class CountdownRunnable implements Runnable {

    public final GuideWidget guideWidget;

    public CountdownRunnable(GuideWidget guideWidget) {
        this.guideWidget = guideWidget;
    }

    @Override
    public void run() {
        GuideWidget.decreaseCountdown(guideWidget);
        if (GuideWidget.getCountdown(guideWidget) >= 0) {
            GuideWidget.getConfirmButton(guideWidget).setText("点击验证" + " (" + GuideWidget.getCountdown(guideWidget) + ")");
        }
        // Example: from 3, runs show (2) and (1), then the run that shows (0) also clicks, with no
        // further repost.
        if (GuideWidget.getCountdown(guideWidget) <= 0) {
            GuideWidget.getConfirmButton(guideWidget).performClick();
        } else {
            GuideWidget.getTimerHandler(guideWidget).postDelayed(this, 1000);
        }
    }

}
