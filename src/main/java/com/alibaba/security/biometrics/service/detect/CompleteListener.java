package com.alibaba.security.biometrics.service.detect;

/**
 * <DL>
 * <DD>真人活体检测完成回调接口</DD>
 * </DL>
 */
public interface CompleteListener {
    /**
     * 真人活体检测完成回调
     */
    void onComplete();
}
