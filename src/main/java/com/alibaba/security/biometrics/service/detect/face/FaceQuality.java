package com.alibaba.security.biometrics.service.detect.face;

/**
 * 单帧图像质量
 */
public class FaceQuality {

    public float quality;

    public float brightness;

    /**
     * Both values are stored as given, with no range check.
     */
    public FaceQuality(float quality, float brightness) {
        this.quality = quality;
        this.brightness = brightness;
    }
}
