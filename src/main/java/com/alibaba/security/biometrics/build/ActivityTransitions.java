/*
 * Chooses the enter and exit animation pair for an Activity switch from an ActivityTransitionType
 * value.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.transition.ActivityTransitionType;

/**
 * 控制Activity过度效果
 */


public class ActivityTransitions {

    /**
     *  应用过度效果，按过渡类型的声明顺序选择动画
     */
    public static void applyTransition(Activity activity,ActivityTransitionType transitionType) {
        // A null type is treated like ordinal 0: the call passes 0, 0, which turns off the switch
        // animation.
        if(transitionType == null){
            activity.overridePendingTransition(0, 0);
            return;
        }
        // The mapping depends on the enum's declaration order. Ordinal 0 means no animation, 1
        // uses the right pair, 2 the left pair, 3 the bottom pair and 4 the top pair. Ordinals
        // above 4 leave the system default. Reordering the enum constants silently changes which
        // animation plays. As with any overridePendingTransition call, this must run right after
        // startActivity or finish to take effect.
        switch(transitionType.ordinal()) {
            case 0:
                activity.overridePendingTransition(0, 0);
                break;
            case 1:
                activity.overridePendingTransition(R.anim.anim_face_right_in, R.anim.anim_face_right_out);
                break;
            case 2:
                activity.overridePendingTransition(R.anim.anim_face_left_in, R.anim.anim_face_left_out);
                break;
            case 3:
                activity.overridePendingTransition(R.anim.anim_face_bottom_in, R.anim.anim_face_bottom_out);
                break;
            case 4:
                activity.overridePendingTransition(R.anim.anim_face_top_in, R.anim.anim_face_top_out);
                break;
        }
    }
}
