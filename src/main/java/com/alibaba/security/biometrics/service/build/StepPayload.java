package com.alibaba.security.biometrics.service.build;

import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

/**
 * 步骤消息参数
 */
public class StepPayload {

    /**
     * All three fields are public and mutable, and the constructor stores them without checks, so
     * action may be null.
     */
    public DetectActionType action;

    public int code;

    public int extra;

    /**
     * code and extra pass unchanged to the step listeners.
     */
    public StepPayload(DetectActionType action, int code, int extra) {
        this.action = action;
        this.code = code;
        this.extra = extra;
    }

}
