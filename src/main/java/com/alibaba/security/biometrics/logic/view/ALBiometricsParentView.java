package com.alibaba.security.biometrics.logic.view;

import android.content.Context;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.ParentGuideCallback;
import com.alibaba.security.biometrics.build.DisableInteractionRunnable;
import com.alibaba.security.biometrics.logic.view.widget.DetectActionWidget;
import com.alibaba.security.biometrics.logic.view.widget.GuideWidget;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

/**
 * 页面模式的根 View
 */
public class ALBiometricsParentView extends AbsBiometricsParentView {

    public DetectActionWidget mActionWidget;

    public ALBiometricsParentView(Context context) {
        super(context, R.layout.face_parent_view);
        mActionWidget = findViewById(R.id.face_action);
    }

    @Override
    protected void showActionAnimation(DetectActionType action) {
        mActionWidget.showAction(action);
    }

    @Override
    protected void showAmplitude(DetectActionType action, int percent) {
        // Page mode draws the amplitude. showActionPrompt has already capped percent at 100.
        mActionWidget.showAmplitude(action, percent);
    }

    @Override
    protected void resetActionView() {
        // Stops the animation before resetting the views.
        mActionWidget.stopAnimation();
        mActionWidget.resetViews();
    }

    @Override
    protected void releaseActionView() {
        mActionWidget.release();
    }

    @Override
    protected GuideWidget.GuideCallback createGuideCallback() {
        return new ParentGuideCallback(this);
    }

    @Override
    protected Runnable createFinishingTask() {
        // When finishing, disables the title bar and its back and sound buttons instead of hiding
        // the mask as dialog mode does.
        return new DisableInteractionRunnable(this);
    }

    /**
     * 识别结束等待时不再响应标题栏操作
     */
    public static void setInteractive(ALBiometricsParentView view, boolean interactive) {
        // Each button is disabled separately, because disabling a ViewGroup does not disable its
        // children.
        view.mTitleBar.setEnabled(interactive);
        view.mTitleBar.mBackView.setEnabled(interactive);
        view.mTitleBar.mSoundView.setEnabled(interactive);
    }
}
