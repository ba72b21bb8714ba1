/*
 * Runnable that moves the lower amplitude guide of a widget's action guide view to a given
 * amplitude and redraws it.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.DetectActionWidget;

/**
 * 用于检测动作中更新下方幅度指示器位置
 */

public class AmplitudeUpdateTask implements java.lang.Runnable {
    public final DetectActionWidget widget;
    public final int amplitude;

    public AmplitudeUpdateTask(final DetectActionWidget widget, final int amplitude){
        this.widget=widget;
        this.amplitude=amplitude;
    }

    @Override
    public void run() {
        // The amplitude is captured at construction, so the value drawn is the one from when the
        // task was created, not from when it runs.
        DetectActionWidget.getActionGuideView(widget).setDownAmplitudeGuidance(amplitude);
        DetectActionWidget.getActionGuideView(widget).invalidate();

    }

}
