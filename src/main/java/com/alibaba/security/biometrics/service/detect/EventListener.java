package com.alibaba.security.biometrics.service.detect;

import android.os.Bundle;

/**
 * <DL>
 * <DD>事件回调接口</DD>
 * </DL>
 */
public interface EventListener {
    /**
     * 事件回调
     */
    void onEvent(int event, Bundle data);
}
