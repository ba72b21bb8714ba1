/*
 * Maps a detection action type to what the UI shows for it: getActionText looks up the prompt
 * string through the given view's resources, and getActionDrawable picks the guide animation
 * drawable. Both group each positional action with its STILL variant. Pitch-up and pitch-down get
 * different prompts but share the pitch animation. Neither method keeps state.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

public class ActionResources {

    /**
     * The view is read only when the type matches a case, so it must be non-null then; with a null
     * type it is never touched.
     */
    public static String getActionText(View view, DetectActionType type) {
        // Stays empty for a null type or any type not listed below, such as POS_PITCH, so callers
        // get an empty prompt rather than an exception.
        String actionText = "";//提示语的实例化

        if (null != type) {
            switch (type) {
                case POS_PITCH_UP:
                case PITCH_STILL:
                    actionText = view.getResources().getString(R.string.face_detect_action_raise_head);
                    break;
                case POS_PITCH_DOWN:
                    actionText = view.getResources().getString(R.string.face_detect_action_pitch_down_head);
                    break;
                case POS_YAW_LEFT:
                    actionText = view.getResources().getString(R.string.face_detect_action_turn_left);
                    break;
                case POS_YAW_RIGHT:
                    actionText = view.getResources().getString(R.string.face_detect_action_turn_right);
                    break;
                case POS_YAW:
                case YAW_STILL:
                    actionText = view.getResources().getString(R.string.face_detect_action_turn_right_or_left);
                    break;
                case BLINK:
                case BLINK_STILL:
                    actionText = view.getResources().getString(R.string.face_detect_action_blink);
                    break;
                case MOUTH:
                case MOUTH_STILL:
                    actionText = view.getResources().getString(R.string.face_detect_action_mounth);
                    break;
                default:
                    break;
            }
        }
        return actionText;
    }

    public static int getActionDrawable(DetectActionType type) {
        // Stays -1 for a null or unlisted type (POS_PITCH included), so callers need to test for
        // -1 before loading a drawable with the result.
        int actionDrawable = -1;

        if (null != type) {
            switch (type) {
                case POS_PITCH_UP:
                case POS_PITCH_DOWN:
                case PITCH_STILL:
                    // Pitch-up, pitch-down and pitch-still all share one animation, unlike their
                    // prompts above.
                    actionDrawable = R.drawable.face_guide_pitch_anim;
                    break;
                case POS_YAW_LEFT:
                case POS_YAW_RIGHT:
                case YAW_STILL:
                case POS_YAW:
                    actionDrawable = R.drawable.face_guide_yaw_anim;
                    break;
                case BLINK:
                case BLINK_STILL:
                    actionDrawable = R.drawable.face_guide_blink_anim;
                    break;
                case MOUTH:
                case MOUTH_STILL:
                    actionDrawable = R.drawable.face_guide_mouth_anim;
                    break;
                default:
                    break;
            }
        }
        return actionDrawable;
    }
}
