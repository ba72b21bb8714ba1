/*
 * Inspector that SwitchingInspector picks for whitelisted devices. Both methods return the results
 * inherited from CommonInspector unchanged.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;

/**
 * 白名单设备的检查实现
 */
public class Camera2Inspector extends CommonInspector {

    public Camera2Inspector(Context context) {
        super(context);
    }

    @Override
    public boolean checkCamera(boolean supportX86) {
        return super.checkCamera(supportX86);
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }
}
