package com.alibaba.security.biometrics.service.model.result;

import android.graphics.Rect;
import android.graphics.RectF;

import java.io.Serializable;

/**
 * 人脸检测（仅检测人脸，不做活体动作）的结果。矩形按数组保存，以便随 FaceResult 序列化。
 */
public class ALFaceDetectResult implements Serializable {

    /**
     * faceQuality, brightness, gaussianBlur and motionBlur start at -1 until set; the other floats
     * start at 0.
     */
    public float faceQuality = -1;
    public float brightness = -1;
    public float gaussianBlur = -1;
    public int imageWidth;
    public int imageHeight;
    public float pitch;
    public float yaw;
    public float roll;
    public float motionBlur = -1;
    public float occlusion;
    public float integrity;
    public int[] faceSize;
    public float faceDistance;
    public byte[] faceImage;
    public float[] faceRectF;
    public int[] faceRect;
    public float[] landmarks;
    public boolean checkPassed;
    public byte[] imageData;
    public int[] errors;

    private static int[] toArray(Rect rect) {
        // The order is left, top, right, bottom, and toRect reads it back in the same order.
        return rect == null ? null : new int[]{rect.left, rect.top, rect.right, rect.bottom};
    }

    private static Rect toRect(int[] array) {
        // Needs at least four entries; a shorter array throws ArrayIndexOutOfBoundsException.
        return array == null ? null : new Rect(array[0], array[1], array[2], array[3]);
    }

    /**
     * 只有检测到人脸的帧才会写入人脸框
     */
    public boolean hasFace() {
        // Either rectangle counts, and setting one to null does not clear the other.
        return faceRect != null || faceRectF != null;
    }

    public int facesDetected() {
        // Always 0 or 1.
        return hasFace() ? 1 : 0;
    }

    public void setQuality(float quality) {
        this.faceQuality = quality;
    }

    public float getFaceQuality() {
        return faceQuality;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBlurriness(float blurriness) {
        // Stored in gaussianBlur, so getGaussianBlur returns it.
        this.gaussianBlur = blurriness;
    }

    public float getGaussianBlur() {
        return gaussianBlur;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public void setMotionBlur(float motionBlur) {
        this.motionBlur = motionBlur;
    }

    public float getMotionBlur() {
        return motionBlur;
    }

    public void setOcclusion(float occlusion) {
        this.occlusion = occlusion;
    }

    public void setIntegrity(float integrity) {
        this.integrity = integrity;
    }

    public void setFaceSize(Rect faceSize) {
        this.faceSize = toArray(faceSize);
    }

    public Rect getFaceSize() {
        // Builds a new Rect on each call, so changing it leaves the stored array untouched.
        return toRect(faceSize);
    }

    public void setFaceDistance(float faceDistance) {
        this.faceDistance = faceDistance;
    }

    public void setFaceImage(byte[] faceImage) {
        this.faceImage = faceImage;
    }

    public void setFaceRectF(RectF rect) {
        // Kept as a float array in the same left, top, right, bottom order.
        this.faceRectF = rect == null ? null : new float[]{rect.left, rect.top, rect.right, rect.bottom};
    }

    public void setFaceRect(Rect faceRect) {
        this.faceRect = toArray(faceRect);
    }

    public void setLandmarks(float[] landmarks) {
        this.landmarks = landmarks;
    }

    public void setCheckPassed(boolean checkPassed) {
        this.checkPassed = checkPassed;
    }

    public boolean isCheckPassed() {
        return checkPassed;
    }

    public boolean isSuccess() {
        // Returns the same flag as isCheckPassed.
        return checkPassed;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setErrorCodes(int[] errorCodes) {
        this.errors = errorCodes;
    }

    public int[] getErrors() {
        // Returns the stored array itself, which is null until error codes are set.
        return errors;
    }
}
