package com.alibaba.security.biometrics.service.detect;

import android.os.Bundle;

/**
 * Bundle Callback回调接口
 */
public interface BundleListener {
    /**
     * 回调
     */
    void onBundleEvent(int code, Bundle bundle);
}
