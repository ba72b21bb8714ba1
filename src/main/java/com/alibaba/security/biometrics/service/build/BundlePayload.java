/*
 * Pairs an integer code with a Bundle so one Message can carry both to listeners.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;

/**
 * 检测回传参数
 */
public class BundlePayload {

    public int code;

    public Bundle bundle;

    public BundlePayload(int code, Bundle bundle) {
        this.code = code;
        this.bundle = bundle;
    }

}
