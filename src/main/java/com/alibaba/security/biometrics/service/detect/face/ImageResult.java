package com.alibaba.security.biometrics.service.detect.face;

import java.io.Serializable;

/**
 * 结果图像：JPEG 数据及原始帧尺寸
 */
public class ImageResult implements Serializable {

    /**
     * Null until an image is stored; width, height and rotation stay 0 until then.
     */
    public byte[] image;

    public int width;

    public int height;

    public int rotation;
}
