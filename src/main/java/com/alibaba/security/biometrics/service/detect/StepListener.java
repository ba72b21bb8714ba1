package com.alibaba.security.biometrics.service.detect;

import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

/**
 * 步骤开始提示接口
 */
public interface StepListener {

    /**
     * @param type  步骤类型
     * @param code  步骤code
     * @param count 步骤数
     */
    void onStepStart(DetectActionType type, int code, int count);
}
