package com.alibaba.security.biometrics.logic.view;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.ALBiometricsPresenter;
import com.alibaba.security.biometrics.build.ActionResources;
import com.alibaba.security.biometrics.build.FaceThemeManager;
import com.alibaba.security.biometrics.logic.view.custom.MaskView;
import com.alibaba.security.biometrics.logic.view.widget.DetectActionResultWidget;
import com.alibaba.security.biometrics.logic.view.widget.GuideWidget;
import com.alibaba.security.biometrics.logic.view.widget.TitleBarWidget;
import com.alibaba.security.biometrics.service.detect.action.Action;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

import java.util.List;

/**
 * 人脸识别页面的根 View：相机预览、遮罩、标题栏、引导、动作提示与结果页
 */
public abstract class AbsBiometricsParentView extends FrameLayout {

    public SurfaceView mSurfaceView;
    public MaskView maskView;
    public GuideWidget guideWidget;
    public TitleBarWidget mTitleBar;
    public DetectActionResultWidget mResultWidget;
    public TextView mMessageView;
    public ViewListener mViewListener;
    public boolean mMaskAnimationEnabled = true;

    public interface ViewListener {
        void onAudioSwitch(boolean silence);

        void onGuideFinished();
    }

    /**
     * The layout is inflated before the findViewById calls. Every layout passed in must contain
     * all six ids, or later calls hit null views.
     */
    public AbsBiometricsParentView(Context context, int layoutId) {
        super(context);
        setBackgroundColor(Color.WHITE);
        inflate(context, layoutId, this);
        mSurfaceView = findViewById(R.id.face_surface);
        maskView = findViewById(R.id.face_mask);
        guideWidget = findViewById(R.id.face_guide);
        mTitleBar = findViewById(R.id.face_title_bar);
        mResultWidget = findViewById(R.id.face_result);
        mMessageView = findViewById(R.id.face_message);
        FaceThemeManager.getInstance().applyTextColor(mMessageView, FaceThemeManager.colorPromptText);
        mTitleBar.setOnSoundEnableChangedListener(new TitleBarWidget.OnSoundEnableChangedListener() {
            @Override
            public void onSoundEnableChanged(boolean enable) {
                if (mViewListener != null) {
                    // The title bar reports "enabled" while the listener expects "silence", hence
                    // the negation.
                    mViewListener.onAudioSwitch(!enable);
                }
            }
        });
    }

    /**
     * 播放动作演示
     */
    protected abstract void showActionAnimation(DetectActionType action);

    /**
     * 更新动作幅度，percent 为 0~100
     */
    protected abstract void showAmplitude(DetectActionType action, int percent);

    protected abstract void resetActionView();

    protected abstract void releaseActionView();

    protected abstract GuideWidget.GuideCallback createGuideCallback();

    /**
     * 识别成功后等待结束时执行
     */
    protected abstract Runnable createFinishingTask();

    /**
     * 注册预览 Surface 与页面事件的监听
     */
    public void initDetectAction(ALBiometricsPresenter presenter) {
        // The presenter serves as both the SurfaceHolder callback and the ViewListener, so it must
        // implement both.
        getSurfaceHolder().addCallback(presenter);
        mViewListener = presenter;
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceView.getHolder();
    }

    public void setOnButtonClickListener(DetectActionResultWidget.OnButtonClickListener listener) {
        mResultWidget.setOnButtonClickListener(listener);
    }

    public void setOnDetectActionResultListener(DetectActionResultWidget.OnButtonClickListener listener) {
        setOnButtonClickListener(listener);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        mTitleBar.setOnBackClickListener(listener);
    }

    public void setTitleBarSoundEnable(boolean enable) {
        mTitleBar.setSoundEnable(enable);
    }

    public void showGuide(String userName, List<DetectActionType> actions) {
        guideWidget.show(userName, actions, createGuideCallback());
    }

    /**
     * 引导结束、遮罩显示后开始识别
     */
    public void onMaskShown() {
        // Until initDetectAction sets a listener, a shown mask starts nothing.
        if (mViewListener != null) {
            mViewListener.onGuideFinished();
        }
    }

    public void onCameraOpen() {
        guideWidget.setVisibility(GONE);
        maskView.setVisibility(VISIBLE);
        mMessageView.setText("");
    }

    /**
     * 按预览尺寸调整预览区域的高度，保持画面比例
     */
    public void setCameraParameters(Camera.Parameters parameters) {
        // Skipped while the width is still 0 before layout, and whenever no preview size is known.
        if (parameters == null || parameters.getPreviewSize() == null || getWidth() == 0) {
            return;
        }
        Camera.Size size = parameters.getPreviewSize();
        LayoutParams params = (LayoutParams) mSurfaceView.getLayoutParams();
        // Long side over short side, whatever the orientation. Example: width 1080 with a
        // 1920x1080 preview gives height 1080*1920/1080 = 1920.
        params.height = getWidth() * Math.max(size.width, size.height) / Math.min(size.width, size.height);
        mSurfaceView.setLayoutParams(params);
    }

    public void refreshActionView() {
        resetActionView();
    }

    public void showAction(DetectActionType action) {
        mMessageView.setText(ActionResources.getActionText(this, action));
        showActionAnimation(action);
    }

    public void showActionPrompt(DetectActionType action, int range, int position) {
        // A zero or negative range, or a negative position, is ignored. Example: position 30 of
        // range 40 gives 75; position 50 gives 125, capped to 100.
        if (range > 0 && position >= 0) {
            showAmplitude(action, Math.min(100, position * 100 / range));
        }
    }

    public void showHint(int hint) {
        mMessageView.setText(R.string.face_detect_hint);
    }

    public void showFramePrompt(Action action) {
        mMessageView.setText(R.string.face_detect_hint);
    }

    public void showMessage(String message) {
        mMessageView.setText(message);
    }

    public void showFinishing(boolean skip) {
        resetActionView();
        mMessageView.setText(R.string.face_detect_finishing);
        // Posted rather than run directly, so the finishing task runs on the UI thread after this
        // call returns.
        post(createFinishingTask());
    }

    public void showError(int errorCode) {
        resetActionView();
        mResultWidget.show(errorCode);
    }

    public void update(int errorCode) {
        showError(errorCode);
    }

    public void resetView() {
        mResultWidget.setVisibility(GONE);
        mMessageView.setText("");
        resetActionView();
    }

    public void onDestroy() {
        guideWidget.setVisibility(GONE);
        releaseActionView();
    }

    public static boolean isMaskAnimationEnabled(AbsBiometricsParentView view) {
        return view.mMaskAnimationEnabled;
    }
}
