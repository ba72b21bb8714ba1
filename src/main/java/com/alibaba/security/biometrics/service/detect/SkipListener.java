package com.alibaba.security.biometrics.service.detect;

/**
 * <DL>
 * <DD>真人活体检测，跳过当前动作检测接口</DD>
 * </DL>
 */
public interface SkipListener {

    /**
     * 跳过当前动作检测
     */
    void onSkip();

}
