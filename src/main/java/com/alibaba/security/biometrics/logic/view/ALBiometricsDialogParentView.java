package com.alibaba.security.biometrics.logic.view;

import android.content.Context;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.DialogGuideCallback;
import com.alibaba.security.biometrics.build.MaskHideRunnable;
import com.alibaba.security.biometrics.logic.view.widget.GuideWidget;
import com.alibaba.security.biometrics.logic.view.widget.dialog.DialogDetectActionWidget;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

/**
 * 对话框模式的根 View
 */
public class ALBiometricsDialogParentView extends AbsBiometricsParentView {

    public DialogDetectActionWidget mActionWidget;

    public ALBiometricsDialogParentView(Context context) {
        super(context, R.layout.face_dialog_parent_view);
        mActionWidget = findViewById(R.id.face_dialog_action);
    }

    @Override
    protected void showActionAnimation(DetectActionType action) {
        mActionWidget.showAction(action);
    }

    /**
     * Empty because dialog mode shows no amplitude, so showActionPrompt updates nothing here.
     */
    @Override
    protected void showAmplitude(DetectActionType action, int percent) {
    }

    @Override
    protected void resetActionView() {
        // Resets before stopping the animation, the reverse of the page-mode order.
        mActionWidget.reset();
        mActionWidget.stopAnimation();
    }

    @Override
    protected void releaseActionView() {
        mActionWidget.release();
    }

    @Override
    protected GuideWidget.GuideCallback createGuideCallback() {
        return new DialogGuideCallback(this);
    }

    @Override
    protected Runnable createFinishingTask() {
        // When recognition finishes, dialog mode hides the mask. Page mode instead disables the
        // title bar.
        return new MaskHideRunnable(this);
    }

    /**
     * 识别结束等待时隐藏取景遮罩
     */
    public static void setMaskVisible(ALBiometricsDialogParentView view, boolean visible) {
        view.maskView.setVisibility(visible ? VISIBLE : GONE);
    }
}
