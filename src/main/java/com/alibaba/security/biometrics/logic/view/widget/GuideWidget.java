package com.alibaba.security.biometrics.logic.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.ActionResources;
import com.alibaba.security.biometrics.build.CountdownRunnable;
import com.alibaba.security.biometrics.build.FaceThemeManager;
import com.alibaba.security.biometrics.build.GuideAnimationRunnable;
import com.alibaba.security.biometrics.build.GuideWidgetClickListener;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

import java.util.List;

/**
 * 识别前的引导页：演示各动作，倒计时结束或点击按钮后开始识别
 */
public class GuideWidget extends LinearLayout {

    /**
     * Starting value of the countdown shown on the button. The first tick comes 1000 ms after
     * show().
     */
    public static final int COUNTDOWN = 5;

    public TextView mTitleView;
    public ImageView mImageView;
    public Button mConfirmButton;
    public Handler mTimerHandler = new Handler(Looper.getMainLooper());
    public GuideCallback mGuideCallback;
    public List<DetectActionType> mActions;
    public int mStep;
    public int mFrameIndex;
    public int mCountdown;
    public int mPlayCount;
    public int mMaxPlayCount = 2;

    public interface GuideCallback {
        void onGuideEnd();
    }

    public GuideWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // A clickable view consumes touches, so taps on the guide do not reach the views beneath
        // it.
        setClickable(true);
        inflate(context, R.layout.face_widget_guide, this);
        mTitleView = findViewById(R.id.face_guide_title);
        mImageView = findViewById(R.id.face_guide_image);
        mConfirmButton = findViewById(R.id.face_guide_confirm);
        FaceThemeManager.getInstance()
                .setImageFromTheme(mConfirmButton, false, FaceThemeManager.faceNavButton);
        FaceThemeManager.getInstance().applyTextColor(mTitleView, FaceThemeManager.colorTipText);
    }

    /**
     * 显示引导
     */
    public void show(String userName, List<DetectActionType> actions, GuideCallback callback) {
        mGuideCallback = callback;
        mActions = actions;
        mStep = 0;
        mPlayCount = 0;
        mCountdown = COUNTDOWN;
        String title = getResources().getString(R.string.face_detect_guide_title);
        // With a null or empty user name, only the title is shown.
        mTitleView.setText(TextUtils.isEmpty(userName) ? title : userName + "，" + title);
        mConfirmButton.setText("点击验证" + " (" + mCountdown + ")");
        mConfirmButton.setOnClickListener(new GuideWidgetClickListener(this));
        setVisibility(VISIBLE);
        // Drops frame and countdown tasks from an earlier show() so two sequences never run side
        // by side.
        mTimerHandler.removeCallbacksAndMessages(null);
        playAnimation(this);
        mTimerHandler.postDelayed(new CountdownRunnable(this), 1000);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            mTimerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 从第一帧播放当前步骤的动作演示
     */
    public static void playAnimation(final GuideWidget widget) {
        // With no actions, no demo plays, but the countdown still runs.
        if (widget.mActions == null || widget.mActions.isEmpty()) {
            return;
        }
        int resId = ActionResources.getActionDrawable(widget.mActions.get(widget.mStep));
        if (resId == -1) {
            return;
        }
        // Frames are stepped by hand with selectDrawable and postDelayed instead of start(). Every
        // frame then runs on mTimerHandler, and clearing that handler stops the demo.
        AnimationDrawable frames = (AnimationDrawable) widget.getResources().getDrawable(resId, null);
        widget.mImageView.setImageDrawable(frames);
        widget.mFrameIndex = 0;
        frames.selectDrawable(0);
        widget.mTimerHandler.postDelayed(new GuideAnimationRunnable(widget, frames), frames.getDuration(0));
    }

    /**
     * 显示下一帧；非最后一个步骤播到最后一帧时转到下一个步骤
     */
    public static void showNextFrame(final GuideWidget widget, AnimationDrawable frames) {
        widget.mFrameIndex++;
        frames.selectDrawable(widget.mFrameIndex);
        int duration = frames.getDuration(widget.mFrameIndex);
        // On the last frame of any step but the final one, the step advances. The next action
        // restarts from frame 0 after that frame's duration. With 3 actions this happens at the
        // ends of steps 0 and 1 only.
        if (widget.mFrameIndex == frames.getNumberOfFrames() - 1 && !isLastStep(widget)) {
            widget.mStep++;
            widget.mTimerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playAnimation(widget);
                }
            }, duration);
        } else {
            widget.mTimerHandler.postDelayed(new GuideAnimationRunnable(widget, frames), duration);
        }
    }

    public static boolean isLastStep(GuideWidget widget) {
        // True at or past the final index. For an empty list, size() - 1 is -1, so step 0 already
        // counts as last.
        return widget.mStep >= widget.mActions.size() - 1;
    }

    public static void decreaseCountdown(GuideWidget widget) {
        widget.mCountdown--;
    }

    public static int getCountdown(GuideWidget widget) {
        return widget.mCountdown;
    }

    public static Button getConfirmButton(GuideWidget widget) {
        return widget.mConfirmButton;
    }

    public static Handler getTimerHandler(GuideWidget widget) {
        return widget.mTimerHandler;
    }

    public static void increasePlayCount(GuideWidget widget) {
        widget.mPlayCount++;
    }

    public static int getPlayCount(GuideWidget widget) {
        return widget.mPlayCount;
    }

    public static int getMaxPlayCount(GuideWidget widget) {
        return widget.mMaxPlayCount;
    }

    public static void setPlayCount(GuideWidget widget, int count) {
        widget.mPlayCount = count;
    }

    public static GuideCallback getGuideCallback(GuideWidget widget) {
        return widget.mGuideCallback;
    }
}
