package com.alibaba.security.biometrics.service.detect.action;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.alibaba.security.biometrics.service.build.DetectInfo;

/**
 * 一帧检测结果：图像数据、尺寸、角度、人脸信息
 */
public abstract class Action {

    public DetectInfo detectInfo;

    public Bundle extras;

    /**
     * Defaults to true, so every frame shows its prompt unless this is turned off.
     */
    public boolean promptVisible = true;

    public abstract byte[] getImageData();

    public abstract int getImageWidth();

    public abstract int getImageHeight();

    public abstract int getImageAngle();

    public abstract int getFaceDetected();

    public abstract RectF getFacePosition();

    public DetectInfo getDetectInfo() {
        return detectInfo;
    }

    public void setDetectInfo(DetectInfo detectInfo) {
        this.detectInfo = detectInfo;
    }

    /**
     * getData, getWidth, getHeight and getRotation only forward to the abstract getters, so a
     * subclass implements just those.
     */
    public byte[] getData() {
        return getImageData();
    }

    public int getWidth() {
        return getImageWidth();
    }

    public int getHeight() {
        return getImageHeight();
    }

    public int getRotation() {
        return getImageAngle();
    }

    /**
     * Any positive count counts as a face; zero or a negative value means none.
     */
    public boolean hasFace() {
        return getFaceDetected() > 0;
    }

    public RectF getFaceRectF() {
        return getFacePosition();
    }

    public Rect getFaceRect() {
        // Null until a DetectInfo is attached; otherwise the face size comes from it.
        return detectInfo == null ? null : detectInfo.getFaceSize();
    }

    public DetectInfo getFaceInfo() {
        return getDetectInfo();
    }

    /**
     * 人脸图像（NV21 数据）
     */
    public byte[] getFaceImage() {
        return getImageData();
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean isPromptVisible() {
        return promptVisible;
    }
}
