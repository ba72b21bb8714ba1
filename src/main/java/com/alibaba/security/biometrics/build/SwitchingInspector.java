/*
 * Picks Camera2Inspector for whitelisted devices and CommonInspector for all others, once at
 * construction. Both calls go to that one instance, so the error code comes from the same object
 * that ran the check.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;

/**
 * 根据设备选择对应的检查实现
 */
public class SwitchingInspector implements Inspector {

    public Inspector inspector;

    public SwitchingInspector(Context context) {
        if (DisplayUtils.isWhitelistedDevice()) {
            inspector = new Camera2Inspector(context);
        } else {
            inspector = new CommonInspector(context);
        }
    }

    @Override
    public boolean checkCamera(boolean supportX86) {
        return inspector.checkCamera(supportX86);
    }

    @Override
    public int getErrorCode() {
        return inspector.getErrorCode();
    }
}
