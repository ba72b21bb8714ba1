/*
 * Runnable that puts the action guide view of a DetectActionWidget back to its idle state for one
 * detection action. It hides the indicator and sets the last demo-animation finish time to -1. It
 * then zeroes only the amplitude guidance that this action uses and redraws the view, so the next
 * action starts from empty guides.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.logic.view.widget.DetectActionWidget;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

/**
 * 用于重置检测动作界面
 */

public class ActionResetTask implements java.lang.Runnable {
    public final DetectActionWidget widget;
    public final DetectActionType action;

    public ActionResetTask(DetectActionWidget widget, DetectActionType actionType) {
        this.widget = widget;
        this.action = actionType;
    }

    @Override
    public void run() {
        // 隐藏动作指示标识
        DetectActionWidget.getActionGuideView(widget).hideIndicator();
        // 重置演示动画结束时间
        DetectActionWidget.setLastAnimationFinishTime(widget, -1L);
        // Pitch, blink and mouth actions all drive the lower amplitude guide, so each of these
        // branches zeroes that guide. Yaw actions use the left and right guides instead. Any other
        // action type resets no guide but still hides the indicator and redraws.
        if (action == DetectActionType.POS_PITCH_UP
            || action == DetectActionType.POS_PITCH_DOWN
            || action == DetectActionType.PITCH_STILL) {
            // 重置上下指示器
            DetectActionWidget.getActionGuideView(widget).setDownAmplitudeGuidance(0);
        } else if (action == DetectActionType.BLINK
            || action == DetectActionType.BLINK_STILL) {
            // 重置张合眼指示器
            DetectActionWidget.getActionGuideView(widget).setDownAmplitudeGuidance(0);
        }  else if (action == DetectActionType.MOUTH
            || action == DetectActionType.MOUTH_STILL) {
            // 重置张合嘴指示器
            DetectActionWidget.getActionGuideView(widget).setDownAmplitudeGuidance(0);
        } else if (action == DetectActionType.POS_YAW || action == DetectActionType.POS_YAW_LEFT
            || action == DetectActionType.POS_YAW_RIGHT || action == DetectActionType.YAW_STILL) {
            // 重置左右指示器
            DetectActionWidget.getActionGuideView(widget).setLeftAmplitudeGuidance(0);
            DetectActionWidget.getActionGuideView(widget).setRightAmplitudeGuidance(0);
        }
        // The setters only store values, so invalidate is needed for the zeroed guides to be
        // drawn; without it the old guide stays on screen until something else redraws the view.
        DetectActionWidget.getActionGuideView(widget).invalidate();
    }
}
