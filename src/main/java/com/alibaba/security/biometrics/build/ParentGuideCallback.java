/*
 * Ends the guide on the full-page parent view: hides the guide widget, then shows the mask with a
 * scale animation when enabled or at once, with both paths ending in onMaskShown.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.ALBiometricsParentView;
import com.alibaba.security.biometrics.logic.view.widget.GuideWidget;

public class ParentGuideCallback implements GuideWidget.GuideCallback {

    public final ALBiometricsParentView parentView;

    public ParentGuideCallback(ALBiometricsParentView parentView) {
        this.parentView = parentView;
    }

    @Override
    public void onGuideEnd() {
        parentView.guideWidget.setVisibility(View.GONE);
        //引导动画结束逻辑
        if (ALBiometricsParentView.isMaskAnimationEnabled(parentView)) {
            // Scales from 2.5 down to 1; ParentMaskListener calls onMaskShown when the animation
            // ends.
            parentView.maskView.startScaleAnimation(2.5f, 1, 280, new ParentMaskListener(this));
        } else {
            parentView.maskView.setVisibility(View.VISIBLE);
            parentView.onMaskShown();
        }
    }

}
