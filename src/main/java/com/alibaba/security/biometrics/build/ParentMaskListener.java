/*
 * Forwards the end of the mask scale animation to the full-page parent view's onMaskShown; the
 * start event is ignored.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.custom.MaskView;

public class ParentMaskListener implements MaskView.AnimationListener {

    public final ParentGuideCallback owner;

    public ParentMaskListener(ParentGuideCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        owner.parentView.onMaskShown();
    }

    @Override
    public void onAnimationStart() {

    }

}
