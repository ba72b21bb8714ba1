package com.alibaba.security.biometrics.logic.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.FaceThemeManager;
import com.alibaba.security.biometrics.build.SoundToggleListener;
import com.alibaba.security.biometrics.build.TitleBarClickListener;

/**
 * 标题栏：返回按钮和声音开关
 */
public class TitleBarWidget extends FrameLayout {

    public View mBackView;
    public View mSoundView;
    public boolean mSoundOn = true;
    public OnSoundEnableChangedListener mSoundListener;
    public View.OnClickListener mClickListener;

    public interface OnSoundEnableChangedListener {
        void onSoundEnableChanged(boolean enable);
    }

    public TitleBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.face_widget_title_bar, this);
        mBackView = findViewById(R.id.face_title_back);
        mSoundView = findViewById(R.id.face_title_sound);
        FaceThemeManager.getInstance()
                .setImageFromTheme(mBackView, false, FaceThemeManager.faceTopBack);
        mBackView.setOnClickListener(new TitleBarClickListener(this));
        mSoundView.setOnClickListener(new SoundToggleListener(this));
        // Also sets the icon; assigning mSoundOn alone would leave the theme image unset.
        setSoundEnable(true);
    }

    /**
     * Stored only; may be null until set.
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    public void setOnSoundEnableChangedListener(OnSoundEnableChangedListener listener) {
        mSoundListener = listener;
    }

    /**
     * 更新声音开关的状态与图标
     */
    public void setSoundEnable(boolean enable) {
        // Updates the flag and the icon but does not notify mSoundListener.
        mSoundOn = enable;
        FaceThemeManager.getInstance().setImageFromTheme(mSoundView, false,
                enable ? FaceThemeManager.faceTopSoundOn : FaceThemeManager.faceTopSoundOff);
    }

    /**
     * Changes the flag only; the icon keeps its current image.
     */
    public static void setSoundOn(TitleBarWidget titleBar, boolean soundOn) {
        titleBar.mSoundOn = soundOn;
    }

    public static boolean isSoundOn(TitleBarWidget titleBar) {
        return titleBar.mSoundOn;
    }

    public static OnSoundEnableChangedListener getSoundListener(TitleBarWidget titleBar) {
        return titleBar.mSoundListener;
    }

    public static View.OnClickListener getClickListener(TitleBarWidget titleBar) {
        return titleBar.mClickListener;
    }
}
