package com.alibaba.security.biometrics.build;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import androidx.core.content.PermissionChecker;

/**
 * 真实相机：打开前置摄像头（白名单机型为后置），带旋转角度回调预览帧
 */
public class CameraDelegate implements CameraController {

    public CameraConfig mConfig;
    public CameraHelper mHelper;
    public Context mContext;

    public CameraDelegate(CameraConfig config) {
        mConfig = config;
    }

    @Override
    public void startPreview(Context context, PreviewFrameCallback callback) throws BiometricsException {
        // Permission is checked before any camera is opened. The same -10103 code is sent to the
        // callback on denial.
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PermissionChecker.PERMISSION_GRANTED) {
            throw new BiometricsException(-10103, "camera permission denied");
        }
        mContext = context;
        // Whitelisted devices use the back camera, so the orientation call receives front = !back.
        boolean back = DisplayUtils.isWhitelistedDevice();
        CameraHelper helper = new CameraHelper();
        helper.open(back, mConfig.getWidth(), mConfig.getHeight(), mConfig.getScale());
        // mHelper is set only after open succeeds, so isReady() stays false on failure.
        mHelper = helper;
        helper.startPreview(callback,
                DisplayUtils.getPreviewOrientation(context, !back, helper.getCameraId()));
    }

    @Override
    public void setSurface(SurfaceHolder surface, float aspectRatio) throws BiometricsException {
        // startPreview must have succeeded before this is called.
        if (mHelper == null || mHelper.mCamera == null) {
            throw new BiometricsException("camera is not open");
        }
        // This uses the context saved by startPreview.
        mHelper.mCamera.setDisplayOrientation(
                DisplayUtils.getCameraDisplayOrientation(mContext, mHelper.getCameraId()));
        mHelper.setPreviewDisplay(surface);
    }

    @Override
    public boolean isReady() {
        return mHelper != null && mHelper.mCamera != null;
    }

    @Override
    public Camera.Parameters getParameters() {
        // Returns null while no camera is open.
        return isReady() ? mHelper.mCamera.getParameters() : null;
    }

    @Override
    public void release() {
        if (mHelper != null) {
            mHelper.release();
            // Calling release again is harmless because mHelper is cleared.
            mHelper = null;
        }
    }
}
