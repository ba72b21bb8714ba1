/*
 * Passes the end of the mask scale animation to the dialog parent view's onMaskShown through the
 * callback that started it; the start event is ignored.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.custom.MaskView;

public class DialogMaskListener implements MaskView.AnimationListener {

    public final DialogGuideCallback dialogCallback;

    public DialogMaskListener(DialogGuideCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onAnimationEnd() {
        dialogCallback.parentView.onMaskShown();
    }

    @Override
    public void onAnimationStart() {
    }

}
