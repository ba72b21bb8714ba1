package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.aidl.AidlRequest;
import com.alibaba.security.biometrics.service.detect.face.FaceResult;
import com.alibaba.security.biometrics.service.detect.BundleListener;
import com.alibaba.security.biometrics.service.model.result.ALFaceDetectResult;

import java.util.concurrent.CountDownLatch;

/**
 * Copies the face metrics from a detect result into resultBundle, then always releases the waiting
 * thread.
 */
public class FaceDetectResultCallback implements BundleListener {
    public final AidlRequest aidlCallback;
    public final Bundle resultBundle;
    public final CountDownLatch doneLatch;

    public FaceDetectResultCallback(AidlRequest aidlCallback, Bundle result, CountDownLatch doneLatch) {
        this.aidlCallback = aidlCallback;
        resultBundle = result;
        this.doneLatch = doneLatch;
    }

    @Override
    public void onBundleEvent(int whatEvent, Bundle bundle) {
        // Only event 0 carries a result; every other event just counts the latch down.
        if (whatEvent == 0) {
            FaceResult faceResult = (FaceResult) bundle.getSerializable("K_RESULT_DATA");

            ALFaceDetectResult aiAliveDetectResult = faceResult != null ? faceResult.getFaceResult() : null;
            if (aiAliveDetectResult != null) {
                resultBundle.putBoolean("hasFace", aiAliveDetectResult.hasFace());
                resultBundle.putInt("faceDetected", aiAliveDetectResult.facesDetected());
                resultBundle.putInt("imageWidth", aiAliveDetectResult.getImageWidth());
                resultBundle.putInt("imageHeight", aiAliveDetectResult.getImageHeight());
                // Face bounds are written only when a face is present, so callers must check
                // "hasFace" first.
                if (aiAliveDetectResult.hasFace()) {
                    resultBundle.putInt("left", aiAliveDetectResult.getFaceSize().left);
                    resultBundle.putInt("top", aiAliveDetectResult.getFaceSize().top);
                    resultBundle.putInt("right", aiAliveDetectResult.getFaceSize().right);
                    resultBundle.putInt("bottom", aiAliveDetectResult.getFaceSize().bottom);
                }
                resultBundle.putFloat("brightness", aiAliveDetectResult.getBrightness());
                resultBundle.putFloat("gaussianBlur", aiAliveDetectResult.getGaussianBlur());
                resultBundle.putFloat("motionBlur", aiAliveDetectResult.getMotionBlur());
                resultBundle.putFloat("faceQuality", aiAliveDetectResult.getFaceQuality());
                resultBundle.putIntArray("errors", aiAliveDetectResult.getErrors());
                resultBundle.putBoolean("success", aiAliveDetectResult.isSuccess());
            }
        }
        // Runs on every path, including a missing result, so a waiter on the latch is never left
        // blocked by a missing payload.
        doneLatch.countDown();
    }
}
