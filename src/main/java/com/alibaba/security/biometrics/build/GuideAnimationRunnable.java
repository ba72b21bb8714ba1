/*
 * Advances a frame-by-frame guide animation one step per run: before the last frame it asks the
 * widget to show the next frame. On the last frame of the last step it stops, counts the play and
 * replays; once the count passes the widget's maximum it resets to 0 and still replays, so the
 * guide keeps looping. On the last frame of an earlier step nothing happens here.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.alibaba.security.biometrics.logic.view.widget.GuideWidget;

/**
 * 引导动画任务
 */
public class GuideAnimationRunnable implements Runnable {

    public final GuideWidget guideWidget;

    /**
     * 当前动画资源
     */
    public final AnimationDrawable curFrames;

    public GuideAnimationRunnable(GuideWidget guideWidget, AnimationDrawable curFrames) {
        this.guideWidget = guideWidget;
        this.curFrames = curFrames;
    }

    @Override
    public void run() {
        Drawable current = curFrames.getCurrent();
        // Compares drawable identity with the final frame, so a single-frame animation counts as
        // already at its end.
        if (current != curFrames.getFrame(curFrames.getNumberOfFrames() - 1)) {
            //动画没有放到最后一帧，则选择下一帧
            GuideWidget.showNextFrame(guideWidget, curFrames);
        } else if (GuideWidget.isLastStep(guideWidget)) {
            //停止动画，然后收尾
            curFrames.stop();
            //累计动画播放次数
            GuideWidget.increasePlayCount(guideWidget);
            // Example: with a maximum of 2, plays counted 1 and 2 replay directly, and at 3 the
            // count resets to 0 before replaying.
            if (GuideWidget.getPlayCount(guideWidget) <= GuideWidget.getMaxPlayCount(guideWidget)) {
                //未达到最大播放次数
                GuideWidget.playAnimation(guideWidget);
            } else {
                //已达到最大播放次数，重新计数
                GuideWidget.setPlayCount(guideWidget, 0);
                GuideWidget.playAnimation(guideWidget);
            }
        }
    }

}
