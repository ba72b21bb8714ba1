package com.alibaba.security.biometrics.jni;

/**
 * Stand-in for the native 1:1 face recogniser (the native library and its model are not
 * available). The target is a face feature as made by FaceEngine.feature (8x8 luma grid); a
 * frame matches when its face feature differs from the target by less than 20 levels on average.
 */
public class FaceRecognizer {

    private static final int MAX_MEAN_DIFFERENCE = 20;

    private final byte[] target;

    public FaceRecognizer(String modelPath, byte[] target) {
        this.target = target;
    }

    public boolean recognize(byte[] nv21, int width, int height) {
        if (target == null || target.length != 64) {
            return false;
        }
        FaceFrame frame = new FaceEngine().detect(nv21, width, height);
        if (!frame.hasFace) {
            return false;
        }
        byte[] feature = FaceEngine.feature(nv21, width, frame.faceRect);
        int difference = 0;
        for (int i = 0; i < 64; i++) {
            difference += Math.abs((feature[i] & 0xFF) - (target[i] & 0xFF));
        }
        return difference < MAX_MEAN_DIFFERENCE * 64;
    }
}
