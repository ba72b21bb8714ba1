/*
 * Animation listener that takes the action widget's container out of the layout once the hide
 * animation ends. Start and repeat events are ignored.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;
import android.view.animation.Animation;

import com.alibaba.security.biometrics.logic.view.widget.dialog.DialogDetectActionWidget;

/**
 *
 * 定义动画是否执行结束的的监听器
 */
public class HideAnimationListener implements Animation.AnimationListener {

    /**
     * DialogDetectActionWidget
     */
    public final DialogDetectActionWidget widget;

    /**
     * @param widget
     */
    public HideAnimationListener(DialogDetectActionWidget widget) {
        this.widget = widget;
    }

    /**
     * GONE rather than INVISIBLE, so the container also stops taking up space. It is set only at
     * the end, so the container stays visible while the animation runs.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // 当动画执行结束的时候，设置控件不可见
        DialogDetectActionWidget.getContainer(widget).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // 当动画重复执行时，回调该方法
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 当动画执行开始的时候，回调该方法
    }
}
