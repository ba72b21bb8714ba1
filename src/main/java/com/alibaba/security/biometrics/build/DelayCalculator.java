package com.alibaba.security.biometrics.build;

import android.graphics.drawable.AnimationDrawable;

/**
 * 计算帧动画的总时长
 */
public class DelayCalculator {

    /**
     * @return 各帧时长之和（毫秒），没有动画时为 0
     */
    public static int calculateDelay(AnimationDrawable animation) {
        int delay = 0;
        if (animation != null) {
            // Example: frames of 100, 100 and 200 ms give 400. An animation with zero frames gives
            // 0.
            for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                delay += animation.getDuration(i);
            }
        }
        return delay;
    }
}
