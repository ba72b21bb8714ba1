package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.service.detect.DetectContext;

/**
 * 比对重试开始（消息 6）：之后的帧交给 RecognizeTask
 */
public class RecognizeBeginState extends BaseState {

    public RecognizeBeginState(StateMachine machine) {
        super(machine);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 6) {
            return false;
        }
        // The frame counter is reset before the stage changes, so RECOGNIZE_FRAME_LIMIT counts
        // from zero for this retry.
        machine.beginRecognize();
        DetectContext.getInstance().setState(DetectStage.RECOGNIZE_BEGIN);
        return true;
    }
}
