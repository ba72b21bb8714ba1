package com.alibaba.security.biometrics.logic.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.ActionResetTask;
import com.alibaba.security.biometrics.build.ActionResources;
import com.alibaba.security.biometrics.build.AmplitudeUpdateTask;
import com.alibaba.security.biometrics.build.DetectActionAnimationListener;
import com.alibaba.security.biometrics.build.DetectActionDelayTask;
import com.alibaba.security.biometrics.build.DetectActionRunnable;
import com.alibaba.security.biometrics.build.LeftAmplitudeRunnable;
import com.alibaba.security.biometrics.build.RightAmplitudeRunnable;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

/**
 * 页面模式的动作提示：先播放动作演示动画，再显示动作幅度指示器
 */
public class DetectActionWidget extends LinearLayout {

    public View mContentView;
    public ImageView mActionImage;
    public ActionGuideView mGuideView;
    public AnimationDrawable mActionAnimation;
    /**
     * All view work is posted to this main-thread handler, so callers on any thread go through it,
     * and release() can drop everything still queued.
     */
    public Handler mUiHandler = new Handler(Looper.getMainLooper());
    public Runnable mDelayedTask;
    public Runnable mActionRunnable;
    /**
     * 上次动作演示结束的时间，-1 表示没有
     */
    public long mLastTime = -1L;
    public boolean mAnimating;

    public DetectActionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.face_widget_action, this);
        mContentView = findViewById(R.id.face_action_content);
        mActionImage = findViewById(R.id.face_action_image);
        mGuideView = findViewById(R.id.face_action_guide);
    }

    /**
     * 显示新的动作
     */
    public void showAction(DetectActionType action) {
        // The handler runs tasks in post order, so this reset always runs before the action
        // runnable posted below. Only the previous action runnable is removed; a reset posted
        // earlier still runs.
        mUiHandler.post(new ActionResetTask(this, action));
        mUiHandler.removeCallbacks(mActionRunnable);
        mActionRunnable = new DetectActionRunnable(this, action.getValue());
        mUiHandler.post(mActionRunnable);
    }

    /**
     * 更新动作幅度指示器
     */
    public void showAmplitude(DetectActionType action, int percent) {
        // Left yaw feeds only the left bar and right yaw only the right bar. POS_YAW and YAW_STILL
        // feed both with the same percent. Every other action goes to AmplitudeUpdateTask.
        if (action == DetectActionType.POS_YAW_LEFT) {
            mUiHandler.post(new LeftAmplitudeRunnable(this, percent));
        } else if (action == DetectActionType.POS_YAW_RIGHT) {
            mUiHandler.post(new RightAmplitudeRunnable(this, percent));
        } else if (action == DetectActionType.POS_YAW || action == DetectActionType.YAW_STILL) {
            mUiHandler.post(new LeftAmplitudeRunnable(this, percent));
            mUiHandler.post(new RightAmplitudeRunnable(this, percent));
        } else {
            mUiHandler.post(new AmplitudeUpdateTask(this, percent));
        }
    }

    /**
     * 演示结束，淡出演示区域
     */
    public void fadeOutDemo() {
        // Fades from opaque to transparent over 300 ms. DetectActionAnimationListener handles the
        // end of the fade.
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setAnimationListener(new DetectActionAnimationListener(this));
        mContentView.startAnimation(animation);
    }

    /**
     * Cancels the pending delayed task and clears the flag, but leaves the content visible;
     * resetViews() hides it.
     */
    public void stopAnimation() {
        if (mActionAnimation != null) {
            mActionAnimation.stop();
        }
        mUiHandler.removeCallbacks(mDelayedTask);
        mAnimating = false;
    }

    /**
     * clearAnimation() first, so a running fade cannot act on the view after it is hidden.
     */
    public void resetViews() {
        mContentView.clearAnimation();
        mContentView.setVisibility(GONE);
        mGuideView.hideIndicator();
    }

    /**
     * Removes every callback and message on mUiHandler, including queued reset and amplitude
     * tasks, not only the delayed task.
     */
    public void release() {
        stopAnimation();
        mUiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 播放动作演示动画，播完后由 DetectActionDelayTask 安排 fadeOutDemo
     */
    public static void playAction(DetectActionWidget widget, int action) {
        // -1 means the action has no demo drawable. Nothing is shown and mAnimating keeps its
        // previous value.
        int resId = ActionResources.getActionDrawable(DetectActionType.valueOf(action));
        if (resId == -1) {
            return;
        }
        // The resource must be an animation-list, or the cast throws ClassCastException.
        widget.mActionAnimation = (AnimationDrawable) widget.getResources().getDrawable(resId, null);
        widget.mActionImage.setImageDrawable(widget.mActionAnimation);
        widget.mContentView.setVisibility(VISIBLE);
        // mAnimating is set before the animation starts and before DetectActionDelayTask is queued
        // behind it.
        widget.mAnimating = true;
        widget.mActionAnimation.start();
        widget.mUiHandler.post(new DetectActionDelayTask(widget));
    }

    public static ActionGuideView getActionGuideView(DetectActionWidget widget) {
        return widget.mGuideView;
    }

    public static void setLastAnimationFinishTime(DetectActionWidget widget, long time) {
        widget.mLastTime = time;
    }

    public static long getLastAnimationFinishTime(DetectActionWidget widget) {
        return widget.mLastTime;
    }

    public static View getContentView(DetectActionWidget widget) {
        return widget.mContentView;
    }

    public static AnimationDrawable getActionAnimation(DetectActionWidget widget) {
        return widget.mActionAnimation;
    }

    public static void setDelayedTask(DetectActionWidget widget, Runnable task) {
        widget.mDelayedTask = task;
    }

    public static Runnable getDelayedTask(DetectActionWidget widget) {
        return widget.mDelayedTask;
    }

    public static Handler getUiHandler(DetectActionWidget widget) {
        return widget.mUiHandler;
    }

    public static Runnable getActionRunnable(DetectActionWidget widget) {
        return widget.mActionRunnable;
    }

    public static void setAnimating(DetectActionWidget widget, boolean animating) {
        widget.mAnimating = animating;
    }

    /**
     * 动作幅度指示器：下方一条，左右各一条，长度按幅度（0~100）
     */
    public static class ActionGuideView extends View {

        public int mDown;
        public int mLeft;
        public int mRight;
        public Paint mPaint = new Paint();

        public ActionGuideView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mPaint.setColor(0xFF1E88E5);
        }

        public void hideIndicator() {
            mDown = 0;
            mLeft = 0;
            mRight = 0;
            invalidate();
        }

        /**
         * None of the three setters call invalidate(); the bars change only on the next redraw, as
         * hideIndicator() triggers.
         */
        public void setDownAmplitudeGuidance(int amplitude) {
            mDown = amplitude;
        }

        public void setLeftAmplitudeGuidance(int amplitude) {
            mLeft = amplitude;
        }

        public void setRightAmplitudeGuidance(int amplitude) {
            mRight = amplitude;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            float half = w / 2f;
            // Top half: left and right bars grow outward from the centre. Width 200 with mLeft 50
            // gives half 100 and a left bar from 50 to 100; mRight 50 gives 100 to 150.
            canvas.drawRect(half - half * mLeft / 100f, 0, half, h / 2f, mPaint);
            canvas.drawRect(half, 0, half + half * mRight / 100f, h / 2f, mPaint);
            // Bottom half: the bar grows from the left edge. Width 200 with mDown 30 gives 0 to
            // 60.
            canvas.drawRect(0, h / 2f, w * mDown / 100f, h, mPaint);
        }
    }
}
