/*
 * Decides whether the device can run face capture. The checks run in a fixed order: environment
 * support, CPU ABI, the x86 restriction, then a suitable camera. checkCamera stops at the first
 * failure and stores its code in errorCode, which getErrorCode returns. Call checkCamera before
 * reading the code.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import lib.common.core.base.log.BiometricsLogger;
import lib.common.core.base.util.DeviceEnvironment;

/**
 * 公共相机安全检查
 */
public class CommonInspector implements Inspector {

    public Context     context;
    /**
     * Holds 0 after a passing check, otherwise the code of the first check that failed.
     */
    public int         errorCode;

    public CommonInspector(Context context) {
        this.context = context;
    }

    /**
     * 检测设备是否满足要求，不满足时设置对应的错误码。
     *
     * @param supportX86 supportX86
     * @return 满足要求返回true，否则返回false
     */
    private boolean checkDevice(boolean supportX86) {
        boolean ret = true;
        // Reset first, so a code left by an earlier failed call does not survive a passing one.
        errorCode = 0;
        if (!DeviceEnvironment.isSupported()) {
            errorCode = -10100;
            ret = false;
        } else if (!"armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI)
                && !"armeabi".equalsIgnoreCase(Build.CPU_ABI)
                && !"x86".equalsIgnoreCase(Build.CPU_ABI)
                && !"arm64-v8a".equalsIgnoreCase(Build.CPU_ABI)) {
            // Only the four listed ABIs pass, compared case-insensitively. Any other Build.CPU_ABI
            // value fails with this code.
            errorCode = -10104;
            ret = false;
        } else if (!supportX86 && DeviceEnvironment.isRestricted()) {
            errorCode = -10105;
            ret = false;
        } else if (!hasCameraFacing(DisplayUtils.isWhitelistedDevice())) {
            errorCode = -10101;
            ret = false;
        }
        return ret;
    }

    /**
     * 检测设备是否有指定朝向的摄像头。
     *
     * @param back 是否检测后置摄像头
     * @return 是否支持
     */
    private boolean hasCameraFacing(boolean back) {
        boolean ret = false;
        try {
            int count = 0;
            // At FROYO or below, count stays 0, so the loop is skipped and the result is false.
            if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.FROYO) {
                count = Camera.getNumberOfCameras();
            }
            for (int i = 0; i < count; i++) {
                try {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfo);
                    if (!back && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        ret = true;
                        break;
                    } else if (back && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        ret = true;
                        break;
                    }
                } catch (Throwable ignored) {
                    // 单个摄像头信息读取失败时继续检查下一个
                }
            }
        } catch (Throwable e) {
            // A failure outside the per-camera reads, such as parsing the SDK string or counting
            // cameras, is logged and treated as no matching camera.
            ret = false;
            BiometricsLogger.error("CommonInspector", e);
        }
        return ret;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public boolean checkCamera(boolean supportX86) {
        return this.checkDevice(supportX86);
    }
}
