package com.alibaba.security.biometrics.logic.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.DetectResultClickListener;
import com.alibaba.security.biometrics.build.FaceThemeManager;
import com.alibaba.security.biometrics.build.ResultClickListener;

/**
 * 识别失败的结果页：错误提示，处理按钮与退出按钮
 */
public class DetectActionResultWidget extends LinearLayout {

    public ImageView mIconView;
    public TextView mMessageView;
    public Button mPositiveButton;
    public Button mExitButton;
    public OnButtonClickListener mListener;

    public interface OnButtonClickListener {
        /**
         * @param dialogIndex 结果页类型
         * @param buttonType  0 处理按钮，1 退出按钮
         * @param errorCode   错误码
         */
        void onButtonClick(int dialogIndex, int buttonType, int errorCode);
    }

    public DetectActionResultWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Clickable so that touches stop here instead of reaching the views beneath while the
        // result page shows.
        setClickable(true);
        inflate(context, R.layout.face_widget_result, this);
        mIconView = findViewById(R.id.face_result_icon);
        mMessageView = findViewById(R.id.face_result_message);
        mPositiveButton = findViewById(R.id.face_result_positive);
        mExitButton = findViewById(R.id.face_result_exit);
        FaceThemeManager theme = FaceThemeManager.getInstance();
        theme.setImageFromTheme(mIconView, false, FaceThemeManager.faceResultIconFail);
        theme.setImageFromTheme(mPositiveButton, false, FaceThemeManager.faceNavButton);
        theme.applyTextColor(mMessageView, FaceThemeManager.colorPromptText);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    /**
     * 显示错误码对应的结果页
     */
    public void show(int errorCode) {
        int dialogIndex = getDialogIndex(errorCode);
        mMessageView.setText(getMessageRes(errorCode));
        int positiveText = R.string.face_detect_retry;
        // Camera errors (10012) offer settings. 20003 and 10005 offer only exit, and the separate
        // exit button is then hidden.
        if (dialogIndex == 10012) {
            positiveText = R.string.face_detect_settings;
        } else if (dialogIndex == 20003 || dialogIndex == 10005) {
            positiveText = R.string.face_detect_exit;
        }
        mPositiveButton.setText(positiveText);
        mPositiveButton.setOnClickListener(new ResultClickListener(this, dialogIndex, errorCode));
        mExitButton.setOnClickListener(new DetectResultClickListener(this, errorCode));
        // Compares string resource ids, so it follows the text chosen above.
        mExitButton.setVisibility(positiveText == R.string.face_detect_exit ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * 错误码对应的结果页类型，决定按钮的处理
     */
    public static int getDialogIndex(int errorCode) {
        // Example: -10102 maps to 10012 and so to the camera message. Any unlisted code maps to
        // 10002 with a retry button.
        switch (errorCode) {
            case -10405:
                return 20003;
            case -10406:
                return 20004;
            case -10101:
            case -10102:
            case -10103:
                return 10012;
            case -10100:
            case -10104:
            case -10105:
                return 10005;
            default:
                return 10002;
        }
    }

    public static int getMessageRes(int errorCode) {
        // Derived from getDialogIndex, so a code added there also picks up its message.
        switch (getDialogIndex(errorCode)) {
            case 20003:
                return R.string.face_detect_error_retry_limit;
            case 20004:
                return R.string.face_detect_error_interrupted;
            case 10012:
                return R.string.face_detect_error_camera;
            case 10005:
                return R.string.face_detect_error_device;
            default:
                return R.string.face_detect_error_action;
        }
    }

    /**
     * Returns the positive button, not the exit button.
     */
    public static View getResultView(DetectActionResultWidget widget) {
        return widget.mPositiveButton;
    }

    public static OnButtonClickListener getListener(DetectActionResultWidget widget) {
        return widget.mListener;
    }

    public static View getHandlerView(DetectActionResultWidget widget) {
        return widget;
    }
}
