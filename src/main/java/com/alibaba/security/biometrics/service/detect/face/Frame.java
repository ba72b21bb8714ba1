package com.alibaba.security.biometrics.service.detect.face;

/**
 * 当前预览帧
 */
public class Frame {

    public byte[] data;

    public int width;

    public int height;

    public int rotation;

    public Frame(byte[] data, int width, int height, int rotation) {
        // Only the array reference is stored, so later writes to the buffer show through.
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
