package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.config.BiometricsConfig;
import com.alibaba.security.biometrics.params.DetectConfig;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

/**
 * 播报当前动作的提示音，超时后重播
 */
public class AudioPromptStep extends BaseStep {

    public AudioService mAudioService;
    public boolean mSoundEnabled = true;

    @Override
    public boolean init(BaseAlBioActivity activity, DetectConfig detectConfig,
                        BiometricsConfig biometricsConfig, BiometricsCallback callback) {
        mAudioService = new AudioService(activity);
        // Sound defaults to on when no detect config is given.
        mSoundEnabled = detectConfig == null || detectConfig.soundOn;
        // Returning false lets the flow continue past this step.
        return false;
    }

    public void onAction(DetectActionType action) {
        dispatchAction(action);
    }

    public void dispatchAction(DetectActionType action) {
        // A null action or a missing service is ignored, not thrown.
        if (mSoundEnabled && mAudioService != null && action != null) {
            mAudioService.play(action.getValue());
        }
    }

    public void setSoundEnabled(boolean enabled) {
        mSoundEnabled = enabled;
        // Turning sound off also cancels queued prompts and releases the player. Turning it on
        // replays nothing.
        if (!enabled) {
            stop();
        }
    }

    public void stop() {
        if (mAudioService != null) {
            mAudioService.stop();
        }
    }

    @Override
    public boolean onDestroy(BaseAlBioActivity activity) {
        stop();
        return false;
    }
}
