package com.alibaba.security.biometrics.service.detect;

/**
 * <DL>
 * <DD>真人活体检测继续接口</DD>
 * </DL>
 */
public interface ResumeListener {

    /**
     * 继续检测回调
     */
    void onResume();

}
