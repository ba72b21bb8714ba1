/*
 * Ends the guide on the dialog parent view: hides the guide widget, then shows the mask either
 * through a scale animation or at once, and both paths finish with onMaskShown.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.ALBiometricsDialogParentView;
import com.alibaba.security.biometrics.logic.view.widget.GuideWidget;

public class DialogGuideCallback implements GuideWidget.GuideCallback {

    public final ALBiometricsDialogParentView parentView;

    public DialogGuideCallback(ALBiometricsDialogParentView parentView) {
        this.parentView = parentView;
    }

    @Override
    public void onGuideEnd() {
        parentView.guideWidget.setVisibility(View.GONE);
        //引导动画结束逻辑
        if (ALBiometricsDialogParentView.isMaskAnimationEnabled(parentView)) {
            // Scales from 2.5 down to 1; onMaskShown is deferred to the listener's onAnimationEnd
            // instead of being called here.
            parentView.maskView.startScaleAnimation(2.5f, 1, 280, new DialogMaskListener(this));
        } else {
            parentView.maskView.setVisibility(View.VISIBLE);
            parentView.onMaskShown();
        }
    }

}
