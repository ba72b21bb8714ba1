/*
 * Wraps a camera frame as an Action when no face result accompanies it. The raw bytes, size,
 * rotation and face flag pass straight through. Its detect info carries -1.0 for face quality,
 * static quality, brightness and both blur values instead of a measurement.
 */
package com.alibaba.security.biometrics.service.build;

import android.graphics.RectF;

import com.alibaba.security.biometrics.service.detect.action.Action;

/**
 * 无人脸的图像回调
 */
public class EmptyFaceFrame extends Action {

    public byte[] data;

    public int width;

    public int height;

    public int angle;

    public int faceDetected;

    public EmptyFaceFrame(byte[] data, int width, int height, int angle, int faceDetected) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.angle = angle;
        this.faceDetected = faceDetected;
        // detectInfo is inherited from Action and is filled here because this class has no native
        // result to copy from.
        this.detectInfo = new DetectInfo();
        this.detectInfo.setFaceQuality(-1.0f);
        this.detectInfo.setStaticQuality(-1.0f);
        this.detectInfo.setBrightness(-1.0f);
        this.detectInfo.setGaussianBlur(-1.0f);
        this.detectInfo.setMotionBlur(-1.0f);
    }

    @Override
    public byte[] getImageData() {
        return data;
    }

    @Override
    public int getImageWidth() {
        return width;
    }

    @Override
    public int getImageHeight() {
        return height;
    }

    @Override
    public int getImageAngle() {
        return angle;
    }

    @Override
    public int getFaceDetected() {
        return faceDetected;
    }

    /**
     * No face rectangle exists for this frame, so callers of getFacePosition must handle null.
     */
    @Override
    public RectF getFacePosition() {
        return null;
    }

    @Override
    public String toString() {
        return "ResultFaceFrame{" + "imageWidth=" + width + ", imageHeight="
                + height + ", imageAngle=" + angle + ", faceDetected="
                + faceDetected + ", detectInfo=" + detectInfo + '}';
    }
}
