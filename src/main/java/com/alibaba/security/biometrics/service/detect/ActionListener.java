package com.alibaba.security.biometrics.service.detect;

import com.alibaba.security.biometrics.service.detect.action.Action;

/**
 * <DL>
 * <DD>检测动作回调接口</DD>
 * </DL>
 */
public interface ActionListener {
    /**
     * 动作回调
     */
    void onFrame(Action action);
}
