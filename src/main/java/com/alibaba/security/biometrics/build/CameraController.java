/*
 * Contract for a camera source. A caller sets the preview surface and aspect ratio, starts the
 * preview with a callback that receives each frame as raw bytes with its size and rotation, can
 * check isReady or read the camera parameters, and calls release to give the camera up.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 *
 * 相机控制器
 * 处理相机的初始化和照片流的返回
 *
 */
public interface CameraController {
    /**
     * 开启相机预览
     * @param callback 预览帧回调
     */
    void startPreview(Context context,PreviewFrameCallback callback) throws BiometricsException;

    /**
     * 设置Surface和宽高比
     */
    void setSurface(SurfaceHolder surface,float aspectRatio) throws BiometricsException;

    /**
     * Camera是否初始化完毕
     */
    boolean isReady();

    /**
    * 获取相机的参数
     */
    Camera.Parameters getParameters();

    /**
     * 释放资源
     */
    void release();

    /**
     * Frames arrive as a byte array together with width, height and the rotation needed to turn
     * the image upright.
     */
    interface PreviewFrameCallback{

        /**
         * 预览帧回调
         * @param rotation 视频帧旋转角度
         */
        void onFrame(byte[] data, int width, int height,int rotation);
    }
}
