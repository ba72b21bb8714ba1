package com.alibaba.security.biometrics.build;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.alibaba.security.biometrics.service.util.CameraSizeSelector;

/**
 * Camera1 的封装：打开摄像头，预览，并把预览帧交给监听
 */
public class CameraHelper {

    public Camera mCamera;
    /**
     * -1 means no camera was found. open() throws -10101 while it stays negative.
     */
    public int mCameraId = -1;
    public Camera.Size mPreviewSize;
    public PictureListener mPictureListener;
    public boolean mCanTakePicture = true;

    public interface PictureListener {
        void onPictureData(byte[] data);
    }

    /**
     * 打开前置摄像头（back 为 true 时打开后置），没有该朝向的摄像头抛出 -10101，打开失败抛出 -10102；
     * 未配置预览尺寸（width、height 不大于 0）时按 scale 从相机支持的尺寸中选取
     */
    public void open(boolean back, int width, int height, float scale) throws BiometricsException {
        int facing = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera with the wanted facing is used.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                mCameraId = i;
                break;
            }
        }
        if (mCameraId < 0) {
            throw new BiometricsException(-10101, "no camera facing " + facing);
        }
        try {
            mCamera = Camera.open(mCameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            // A non-positive width or height discards both values. For example, 0×480 lets the
            // selector choose the size.
            if (width <= 0 || height <= 0) {
                Camera.Size size = CameraSizeSelector.getInstance().selectBestSize(
                        parameters.getSupportedPreviewSizes(), scale, 720, 480);
                width = size.width;
                height = size.height;
            }
            parameters.setPreviewSize(width, height);
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            // A camera opened before the failure is released before rethrowing. mCamera is already
            // null if Camera.open itself threw.
            release();
            throw new BiometricsException(e);
        }
    }

    public int getCameraId() {
        return mCameraId;
    }

    /**
     * open() must have succeeded, since mCamera is used without a null check.
     */
    public void startPreview(CameraController.PreviewFrameCallback listener, int rotation) {
        // The size is cleared on each start, so getPreviewSize returns null until it is set again.
        mPreviewSize = null;
        // The frame callback is installed before preview starts, so no frame is missed.
        mCamera.setPreviewCallback(new PreviewFrameCallback(this, listener, rotation));
        mCamera.startPreview();
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws BiometricsException {
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            throw new BiometricsException(e);
        }
    }

    public void release() {
        if (mCamera != null) {
            // The frame callback is removed before stopping, so no frame arrives during release.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Setting mCamera to null makes a repeated release a no-op.
            mCamera = null;
        }
    }

    public static PictureListener getPictureListener(CameraHelper helper) {
        return helper.mPictureListener;
    }

    public static Camera getCamera(CameraHelper helper) {
        return helper.mCamera;
    }

    public static void setCanTakePicture(CameraHelper helper, boolean canTakePicture) {
        helper.mCanTakePicture = canTakePicture;
    }

    public static Camera.Size getPreviewSize(CameraHelper helper) {
        return helper.mPreviewSize;
    }

    public static void setPreviewSize(CameraHelper helper, Camera.Size size) {
        helper.mPreviewSize = size;
    }
}
