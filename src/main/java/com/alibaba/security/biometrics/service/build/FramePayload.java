package com.alibaba.security.biometrics.service.build;

import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

/**
 * 步骤消息参数
 */
public class FramePayload {

    public DetectActionType frame;

    public int code;

    public int extra;

    /**
     * frame holds the action type, not image data; code and extra pass unchanged to the step
     * listeners.
     */
    public FramePayload(DetectActionType frame, int code, int extra) {
        this.frame = frame;
        this.code = code;
        this.extra = extra;
    }

}
