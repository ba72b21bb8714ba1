package com.alibaba.security.biometrics.jni;

import android.graphics.Rect;

/**
 * Stand-in for the native liveness engine's per-frame result (the engine is not available).
 * FaceEngine fills it from the frame's bytes.
 */
public class FaceFrame {

    /**
     * Quality verdict of the frame.
     */
    public enum CheckResult {
        OK(0), NO_FACE(1), TOO_DARK(2), TOO_BRIGHT(3), TOO_SMALL(4);

        private final int value;

        CheckResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public Rect faceRect;
    public float[] landmarks = new float[24];
    public float brightness, faceQuality, staticQuality, pitchScore, yawScore, mouthScore, blinkScore,
            landmarkScore, brightDiff, backHighlight, faceSharpness, brightnessOverride,
            faceQualityOverride, faceSharpnessOverride, brightDiffOverride, faceAngle, staticScore,
            extraFaceAngle, faceRatio, gaussianBlur, extraLandmarkScore;
    public int extraInfoFlag, glassesLevel, faceOrientation, eyeIndex, expressionLevel, poseLevel,
            livenessLevel, yawState, pitchState;
    public boolean hasFace;

    CheckResult checkResult = CheckResult.NO_FACE;
    DetectType detectType = DetectType.DETECT_TYPE_NONE;

    public CheckResult getCheckResult() {
        return checkResult;
    }

    public DetectType getDetectType() {
        return detectType;
    }
}
