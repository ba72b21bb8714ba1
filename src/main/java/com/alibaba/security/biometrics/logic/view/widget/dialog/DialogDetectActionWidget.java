package com.alibaba.security.biometrics.logic.view.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.ActionResources;
import com.alibaba.security.biometrics.build.DialogActionDelayTask;
import com.alibaba.security.biometrics.build.SwitchActionRunnable;
import com.alibaba.security.biometrics.build.HideAnimationListener;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

/**
 * 对话框模式的动作提示：播放动作演示，演示结束后隐藏
 */
public class DialogDetectActionWidget extends FrameLayout {

    public View mContainer;
    public View mMaskContainer;
    public ImageView mDetectView;
    public AnimationDrawable mActionAnimation;
    public boolean mPending;
    public long mLastTick;
    /**
     * 演示播完后执行的任务
     */
    public Runnable mPendingTask;
    /**
     * 切换动作的任务，距上次演示结束不足 1 秒时重新投递
     */
    public Runnable mSwitchTask;
    public int mCurrentAction;

    public DialogDetectActionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.face_widget_dialog_action, this);
        mContainer = findViewById(R.id.face_dialog_action_container);
        mMaskContainer = findViewById(R.id.face_dialog_action_mask);
        mDetectView = findViewById(R.id.face_dialog_action_image);
    }

    /**
     * 显示新的动作
     */
    public void showAction(DetectActionType action) {
        // Removing the previous switch task first means only the most recent action switches when
        // several arrive before it runs. View.post runs on the UI thread.
        mDetectView.removeCallbacks(mSwitchTask);
        mSwitchTask = new SwitchActionRunnable(this, action.getValue());
        mDetectView.post(mSwitchTask);
    }

    /**
     * 演示结束，淡出演示区域
     */
    public void fadeOutDemo() {
        // Fades from opaque to transparent over 300 ms. HideAnimationListener handles the end of
        // the fade.
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setAnimationListener(new HideAnimationListener(this));
        mContainer.startAnimation(animation);
    }

    public void reset() {
        // Cancels the pending task and any running fade and hides the container, but leaves the
        // drawable running; stopAnimation() stops it.
        mDetectView.removeCallbacks(mPendingTask);
        mPending = false;
        mContainer.clearAnimation();
        mContainer.setVisibility(GONE);
    }

    public void stopAnimation() {
        if (mActionAnimation != null) {
            mActionAnimation.stop();
        }
    }

    public void release() {
        // Also removes a queued switch, so no new demo starts after release.
        stopAnimation();
        mDetectView.removeCallbacks(mPendingTask);
        mDetectView.removeCallbacks(mSwitchTask);
    }

    /**
     * 播放动作演示，DialogActionDelayTask 在演示时长后安排 fadeOutDemo
     */
    public static void playAction(DialogDetectActionWidget widget, int action) {
        // Recorded before the resource check, so an action without a drawable is still the current
        // action.
        widget.mCurrentAction = action;
        int resId = ActionResources.getActionDrawable(DetectActionType.valueOf(action));
        if (resId == -1) {
            return;
        }
        widget.mActionAnimation = (AnimationDrawable) widget.getResources().getDrawable(resId, null);
        widget.mDetectView.setImageDrawable(widget.mActionAnimation);
        widget.mContainer.setVisibility(VISIBLE);
        // mPending is set before the animation starts and before DialogActionDelayTask is queued.
        widget.mPending = true;
        widget.mActionAnimation.start();
        widget.mDetectView.post(new DialogActionDelayTask(widget));
    }

    public static void setPending(DialogDetectActionWidget widget, boolean pending) {
        widget.mPending = pending;
    }

    public static void setLastTick(DialogDetectActionWidget widget, long tick) {
        widget.mLastTick = tick;
    }

    public static long getLastTick(DialogDetectActionWidget widget) {
        return widget.mLastTick;
    }

    public static AnimationDrawable getActionAnimation(DialogDetectActionWidget widget) {
        return widget.mActionAnimation;
    }

    public static void setPendingTask(DialogDetectActionWidget widget, Runnable task) {
        widget.mPendingTask = task;
    }

    public static View getDetectView(DialogDetectActionWidget widget) {
        return widget.mDetectView;
    }

    public static Runnable getPendingTask(DialogDetectActionWidget widget) {
        return widget.mPendingTask;
    }

    public static Runnable getSwitchTask(DialogDetectActionWidget widget) {
        return widget.mSwitchTask;
    }

    public static View getContainer(DialogDetectActionWidget widget) {
        return widget.mContainer;
    }

    public static View getMaskContainer(DialogDetectActionWidget widget) {
        return widget.mMaskContainer;
    }
}
