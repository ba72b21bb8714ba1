package com.alibaba.security.biometrics.component;

import android.content.Context;
import android.media.AudioManager;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.build.BaseStep;
import com.alibaba.security.biometrics.config.BiometricsConfig;
import com.alibaba.security.biometrics.params.DetectConfig;

/**
 * 声音设置组件，封装 AudioManager
 */
public class AudioSettingComponent extends BaseStep {

    public AudioManager mAudioManager;

    /**
     * 是否静音，初始值取自 DetectConfig.soundOn
     */
    public boolean mMuted;

    @Override
    public boolean init(BaseAlBioActivity activity, DetectConfig detectConfig,
                        BiometricsConfig biometricsConfig, BiometricsCallback callback) {
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A null config leaves sound on. Only an explicit soundOn of false starts muted.
        mMuted = detectConfig != null && !detectConfig.soundOn;
        return false;
    }

    public int getVolume(int streamType) {
        // Reports 0 until init has run.
        return mAudioManager == null ? 0 : mAudioManager.getStreamVolume(streamType);
    }

    public void setMute(boolean mute) {
        // Only changes the flag; the system volume is untouched.
        mMuted = mute;
    }

    public boolean isMuted() {
        return mMuted;
    }

    /**
     * 设置媒体音量
     */
    public void applyVolume(Context context, int volume) {
        // Looks up its own AudioManager from the given context, so it works even if init never
        // ran. Flags 0 shows no volume UI.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
