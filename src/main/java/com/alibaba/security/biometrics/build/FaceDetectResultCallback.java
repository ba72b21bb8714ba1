/*
 * Copies a face detection result into a caller-owned Bundle and then releases a CountDownLatch, so
 * a thread waiting on the latch can read the filled Bundle. Only event code 0 with a FaceResult
 * under K_RESULT_DATA fills the Bundle; any other code, or a missing result, leaves it untouched.
 * The latch is counted down on every event, so a latch with a count of one is released by the
 * first event, whatever its code.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.aidl.AidlRequest;
import com.alibaba.security.biometrics.service.detect.face.FaceResult;
import com.alibaba.security.biometrics.service.detect.BundleListener;
import com.alibaba.security.biometrics.service.model.result.ALFaceDetectResult;

import java.util.concurrent.CountDownLatch;

public class FaceDetectResultCallback implements BundleListener {
    public final AidlRequest aidlCallback;
    public final Bundle resultBundle;
    public final CountDownLatch doneLatch;

    public FaceDetectResultCallback(AidlRequest aidlCallback, Bundle resultBundle, CountDownLatch doneLatch) {
        this.aidlCallback = aidlCallback;
        this.resultBundle = resultBundle;
        this.doneLatch = doneLatch;
    }

    @Override
    public void onBundleEvent(int code, Bundle bundle) {
        if (code == 0) {
            FaceResult faceResult = (FaceResult) bundle.getSerializable("K_RESULT_DATA");

            // A missing FaceResult and a null inner result both skip every put.
            ALFaceDetectResult detectResult = faceResult != null ? faceResult.getFaceResult() : null;
            if (detectResult != null) {
                resultBundle.putBoolean("hasFace", detectResult.hasFace());
                resultBundle.putInt("faceDetected", detectResult.facesDetected());
                resultBundle.putInt("imageWidth", detectResult.getImageWidth());
                resultBundle.putInt("imageHeight", detectResult.getImageHeight());
                // Box coordinates are written only when a face was found, so readers should check
                // hasFace before reading left, top, right or bottom.
                if (detectResult.hasFace()) {
                    resultBundle.putInt("left", detectResult.getFaceSize().left);
                    resultBundle.putInt("top", detectResult.getFaceSize().top);
                    resultBundle.putInt("right", detectResult.getFaceSize().right);
                    resultBundle.putInt("bottom", detectResult.getFaceSize().bottom);
                }
                resultBundle.putFloat("brightness", detectResult.getBrightness());
                resultBundle.putFloat("gaussianBlur", detectResult.getGaussianBlur());
                resultBundle.putFloat("motionBlur", detectResult.getMotionBlur());
                resultBundle.putFloat("faceQuality", detectResult.getFaceQuality());
                resultBundle.putIntArray("errors", detectResult.getErrors());
                resultBundle.putBoolean("success", detectResult.isSuccess());
            }
        }
        // This sits outside the code check so waiters are released on non-zero codes too; if
        // reading the bundle throws, this line is not reached.
        doneLatch.countDown();
    }
}
