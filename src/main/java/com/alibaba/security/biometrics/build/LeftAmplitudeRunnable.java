/*
 * Runnable carrying one amplitude value: when run, it sets the left amplitude guidance on the
 * widget's action guide view and then invalidates that view, so it redraws with the new value.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.DetectActionWidget;

/**
 * 左侧幅度引导更新
 */
public class LeftAmplitudeRunnable implements Runnable {

    public final DetectActionWidget widget;
    public final int amplitude;

    public LeftAmplitudeRunnable(DetectActionWidget widget, int amplitude) {
        this.widget = widget;
        this.amplitude = amplitude;
    }

    @Override
    public void run() {
        DetectActionWidget.getActionGuideView(widget).setLeftAmplitudeGuidance(amplitude);
        DetectActionWidget.getActionGuideView(widget).invalidate();
    }
}
