package com.alibaba.security.biometrics.jni;

import android.graphics.Rect;

/**
 * Stand-in for the native face-detection / liveness engine (the native library is not
 * available). It works on the luma plane of an NV21 frame: the face is the region that stands
 * out from the frame's border, its quality comes from brightness, contrast and sharpness, and the
 * asked movement is measured against the first face frame seen since the detect type was set
 * (box shift for yaw and pitch, change of the upper or lower part of the box for blink and
 * mouth). It makes no licence decision.
 */
public class FaceEngine {

    private static final int FOREGROUND_DELTA = 24;

    private DetectType detectType = DetectType.DETECT_TYPE_NONE;

    /** centre x, centre y (0..1), upper-part and lower-part mean luma of the reference frame */
    private float[] reference;

    public void setDetectType(DetectType type) {
        detectType = type;
        reference = null;
    }

    public FaceFrame detect(byte[] nv21, int width, int height) {
        FaceFrame frame = new FaceFrame();
        frame.detectType = detectType;
        int step = Math.max(1, Math.min(width, height) / 64);
        int border = Math.max(1, Math.min(width, height) / 10);
        long borderSum = 0;
        int borderCount = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                if (x < border || y < border || x >= width - border || y >= height - border) {
                    borderSum += luma(nv21, width, x, y);
                    borderCount++;
                }
            }
        }
        float borderMean = borderCount == 0 ? 0 : (float) borderSum / borderCount;
        int left = width, top = height, right = -1, bottom = -1, count = 0, samples = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                samples++;
                if (Math.abs(luma(nv21, width, x, y) - borderMean) > FOREGROUND_DELTA) {
                    count++;
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x + step);
                    bottom = Math.max(bottom, y + step);
                }
            }
        }
        if (count * 100 < samples * 3) {
            return frame;
        }
        Rect face = new Rect(left, top, Math.min(right, width), Math.min(bottom, height));
        frame.hasFace = true;
        frame.faceRect = face;
        float mean = mean(nv21, width, face.left, face.top, face.right, face.bottom, step);
        float upper = mean(nv21, width, face.left, face.top, face.right, face.centerY(), step);
        float lower = mean(nv21, width, face.left, face.bottom - face.height() / 3, face.right,
                face.bottom, step);
        float sharpness = 0;
        int gradients = 0;
        for (int y = face.top; y < face.bottom; y += step) {
            for (int x = face.left + step; x < face.right; x += step) {
                sharpness += Math.abs(luma(nv21, width, x, y) - luma(nv21, width, x - step, y));
                gradients++;
            }
        }
        sharpness = Math.min(1f, gradients == 0 ? 0 : sharpness / gradients / 32f);
        frame.brightness = frame.brightnessOverride = mean / 255f;
        frame.faceQuality = frame.faceQualityOverride = frame.staticQuality =
                Math.min(1f, Math.abs(mean - borderMean) * 4f / 255f);
        frame.faceSharpness = frame.faceSharpnessOverride = sharpness;
        frame.gaussianBlur = 1f - sharpness;
        frame.brightDiff = frame.brightDiffOverride = (mean - borderMean) / 255f;
        frame.faceRatio = (float) face.width() * face.height() / (width * height);
        frame.landmarkScore = frame.faceQuality;
        frame.landmarks = landmarks(face);
        float centreX = face.exactCenterX() / width;
        float centreY = face.exactCenterY() / height;
        if (reference == null) {
            reference = new float[]{centreX, centreY, upper, lower};
        }
        frame.yawScore = centreX - reference[0];
        frame.pitchScore = centreY - reference[1];
        frame.blinkScore = Math.abs(upper - reference[2]) / 255f;
        frame.mouthScore = Math.abs(lower - reference[3]) / 255f;
        if (mean < 40) {
            frame.checkResult = FaceFrame.CheckResult.TOO_DARK;
        } else if (mean > 235) {
            frame.checkResult = FaceFrame.CheckResult.TOO_BRIGHT;
        } else if (frame.faceRatio < 0.04f) {
            frame.checkResult = FaceFrame.CheckResult.TOO_SMALL;
        } else {
            frame.checkResult = FaceFrame.CheckResult.OK;
        }
        return frame;
    }

    /**
     * Face feature for recognition: 8x8 mean luma over the face box.
     */
    public static byte[] feature(byte[] nv21, int width, Rect face) {
        byte[] feature = new byte[64];
        for (int i = 0; i < 64; i++) {
            int l = face.left + face.width() * (i % 8) / 8;
            int t = face.top + face.height() * (i / 8) / 8;
            int r = face.left + face.width() * (i % 8 + 1) / 8;
            int b = face.top + face.height() * (i / 8 + 1) / 8;
            feature[i] = (byte) Math.round(mean(nv21, width, l, t, Math.max(r, l + 1),
                    Math.max(b, t + 1), 1));
        }
        return feature;
    }

    private static float[] landmarks(Rect face) {
        float[] points = new float[24];
        float eyeTop = face.top + face.height() * 0.3f;
        float eyeBottom = face.top + face.height() * 0.4f;
        float[] eyes = {face.left + face.width() * 0.2f, face.left + face.width() * 0.4f,
                face.left + face.width() * 0.6f, face.left + face.width() * 0.8f};
        for (int eye = 0; eye < 2; eye++) {
            int base = 8 + eye * 8;
            points[base] = eyes[eye * 2];
            points[base + 3] = eyeTop;
            points[base + 4] = eyes[eye * 2 + 1];
            points[base + 7] = eyeBottom;
        }
        return points;
    }

    private static int luma(byte[] nv21, int width, int x, int y) {
        return nv21[y * width + x] & 0xFF;
    }

    private static float mean(byte[] nv21, int width, int left, int top, int right, int bottom,
                              int step) {
        long sum = 0;
        int count = 0;
        for (int y = top; y < bottom; y += step) {
            for (int x = left; x < right; x += step) {
                sum += luma(nv21, width, x, y);
                count++;
            }
        }
        return count == 0 ? 0 : (float) sum / count;
    }
}
