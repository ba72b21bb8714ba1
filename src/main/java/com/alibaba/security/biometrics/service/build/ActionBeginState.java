package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

/**
 * 动作开始（消息 4，obj 为动作类型）：提示用户做动作，之后的帧按该动作判断
 */
public class ActionBeginState extends BaseState {

    public ActionBeginState(StateMachine machine) {
        super(machine);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Other messages return false so they are handled elsewhere.
        if (msg.what != 4) {
            return false;
        }
        DetectActionType type = (DetectActionType) msg.obj;
        // 没有更多动作
        if (type == null || type == DetectActionType.DONE || type == DetectActionType.NONE) {
            machine.continueAfterActions();
            return true;
        }
        // Stage and start time are set before beginAction, so that the frames judged for this
        // action see them.
        DetectContext.getInstance().setState(DetectStage.ACTION_BEGIN);
        DetectContext.getInstance().setActionStartTime(System.currentTimeMillis());
        machine.beginAction(type);
        machine.updateStep(StateMachine.STEP_ACTION_BEGIN);
        machine.promptAction(type, true);
        Bundle bundle = new Bundle();
        bundle.putInt("action", type.getValue());
        // Index is the context's current step number.
        bundle.putInt("index", DetectContext.getInstance().getStepNumber());
        Reporter.getInstance().report("10006", bundle);
        return true;
    }
}
