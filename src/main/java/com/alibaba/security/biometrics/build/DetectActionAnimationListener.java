/*
 * When the animation ends, sets the widget's content view to GONE, so the view no longer takes
 * layout space instead of staying in place. Start and repeat events are ignored.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;
import android.view.animation.Animation;

import com.alibaba.security.biometrics.logic.view.widget.DetectActionWidget;

public class DetectActionAnimationListener implements Animation.AnimationListener {

    public final DetectActionWidget widget;

    public DetectActionAnimationListener(DetectActionWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DetectActionWidget.getContentView(widget).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
