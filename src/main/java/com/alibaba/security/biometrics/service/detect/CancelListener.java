package com.alibaba.security.biometrics.service.detect;

/**
 * <DL>
 * <DD>取消检测回调接口</DD>
 * </DL>
 */
public interface CancelListener {
    /**
     * 取消检测回调
     */
    void onCancel();
}
