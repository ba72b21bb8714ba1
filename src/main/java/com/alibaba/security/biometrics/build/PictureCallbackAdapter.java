/*
 * Camera picture callback bound to one CameraHelper. It hands the captured bytes to the helper's
 * picture listener when one is set, restarts the preview and marks the helper ready for the next
 * capture.
 */
package com.alibaba.security.biometrics.build;

import android.hardware.Camera;

public class PictureCallbackAdapter implements Camera.PictureCallback {
    public final CameraHelper cameraHelper;

    public PictureCallbackAdapter(CameraHelper cameraHelper) {
        this.cameraHelper = cameraHelper;
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        if (CameraHelper.getPictureListener(this.cameraHelper) != null) {
            CameraHelper.getPictureListener(this.cameraHelper).onPictureData(bytes);
        }

        // Android stops the preview once a picture is taken, so it is stopped and started again
        // here before capture is re-enabled.
        CameraHelper.getCamera(this.cameraHelper).stopPreview();
        CameraHelper.getCamera(this.cameraHelper).startPreview();
        CameraHelper.setCanTakePicture(this.cameraHelper, true);
    }
}
