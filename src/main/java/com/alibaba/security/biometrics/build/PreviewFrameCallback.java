/*
 * Preview callback that forwards each camera frame to a listener, together with the preview width
 * and height and the fixed rotation given at construction.
 */
package com.alibaba.security.biometrics.build;

import android.hardware.Camera;

public class PreviewFrameCallback implements Camera.PreviewCallback {
    public final CameraHelper cameraHelper;
    public final CameraController.PreviewFrameCallback listener;
    public final int rotation;

    public PreviewFrameCallback(CameraHelper cameraHelper, CameraController.PreviewFrameCallback listener, int rotation) {
        this.cameraHelper = cameraHelper;
        this.listener = listener;
        this.rotation = rotation;
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // An exception while handling a frame drops only that frame, so one bad frame does not end
        // the stream of callbacks.
        try {
            // The preview size is read from the camera parameters once and cached in the helper,
            // so later frames skip getParameters.
            if (CameraHelper.getPreviewSize(this.cameraHelper) == null) {
                CameraHelper.setPreviewSize(this.cameraHelper, camera.getParameters().getPreviewSize());
            }

            this.listener.onFrame(bytes, CameraHelper.getPreviewSize(this.cameraHelper).width,
                    CameraHelper.getPreviewSize(this.cameraHelper).height, this.rotation);
        } catch (Exception e) {
            // 单帧处理失败时忽略
        }
    }
}
