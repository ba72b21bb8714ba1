package com.alibaba.security.biometrics.service.detect;

import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

/**
 * <DL>
 * <DD>步骤结果提示接口</DD>
 * </DL>
 */
public interface ResultListener {

    /**
     * @param type  步骤类型
     * @param code  步骤code
     * @param count 总步骤数
     */
    void onStepResult(DetectActionType type, int code, int count);

}
