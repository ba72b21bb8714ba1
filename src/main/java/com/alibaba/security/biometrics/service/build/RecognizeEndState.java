package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.service.detect.DetectContext;

/**
 * 比对结束（消息 7）：带帧表示比对通过，不带帧表示重试用尽
 */
public class RecognizeEndState extends BaseState {

    public RecognizeEndState(StateMachine machine) {
        super(machine);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 7) {
            return false;
        }
        // A passing frame and the frame limit can both queue a 7. Only the first one seen while
        // recognizing counts.
        if (DetectContext.getInstance().getState() != DetectStage.RECOGNIZE_BEGIN) {
            return true;
        }
        DetectContext.getInstance().setState(DetectStage.RECOGNIZE_END);
        DetectContext.getInstance().getFaceResult().setRecognizeResult(msg.obj != null ? 1 : 0);
        // RECOGNIZE_END is already set, and continueAfterActions checks it so that it does not
        // start another retry.
        machine.continueAfterActions();
        return true;
    }
}
