/*
 * Turns one native FaceFrame plus its image bytes into an Action. Its DetectInfo holds a
 * normalised face box, padded eye boxes, quality and pose scores, and derived pitch and yaw
 * states. Everything is computed once in the constructor, and the getters only return stored
 * fields or read the DetectInfo. When extraInfoFlag is 1, native extra values overwrite several of
 * the derived fields at the end.
 */
package com.alibaba.security.biometrics.service.build;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alibaba.security.biometrics.jni.DetectType;
import com.alibaba.security.biometrics.jni.FaceFrame;
import com.alibaba.security.biometrics.service.detect.action.Action;

/**
 * JNI图像检测结果
 */
public class JniFrameResult extends Action {

    public FaceFrame frame;

    public byte[] data;

    public int width;

    public int height;

    public int angle;

    public JniFrameResult(FaceFrame frame, byte[] data, int width, int height,
                          int angle) {
        this.frame = frame;
        this.data = data;
        this.width = width;
        this.height = height;
        this.angle = angle;
        int imageWidth = width;
        int imageHeight = height;
        // At 90 or 270 degrees the width and height swap, so 640x480 at 90 gives 480 wide and 640
        // high. The face box is normalised and the eye boxes are clamped against these swapped
        // sizes.
        if (angle == 90 || angle == 270) {
            imageWidth = height;
            imageHeight = width;
        }
        DetectInfo detectInfo = new DetectInfo();
        // DetectInfo is attached before the null check, so a null frame still yields a non-null
        // DetectInfo with no face fields filled.
        setDetectInfo(detectInfo);
        if (frame == null) {
            return;
        }
        // From here faceRect must be non-null and landmarks must hold at least 24 values, since
        // indices up to 23 are read.
        Rect rect = frame.faceRect;
        detectInfo.setFaceSize(rect);
        RectF norRect = new RectF();
        // Coordinates become fractions of the upright size: left 120 in a 480-wide image gives
        // 0.25. Sizes of 1 or less skip this and leave the box at zero, avoiding a divide by zero.
        if (imageWidth > 1 && imageHeight > 1) {
            norRect.left = rect.left * 1.0f / imageWidth;
            norRect.right = rect.right * 1.0f / imageWidth;
            norRect.top = rect.top * 1.0f / imageHeight;
            norRect.bottom = rect.bottom * 1.0f / imageHeight;
        }
        detectInfo.setPosition(norRect);
        Rect leftEyeRect = new Rect();
        // The left eye box takes landmark entries 8, 12, 11 and 15 as its left, right, top and
        // bottom.
        leftEyeRect.left = (int) frame.landmarks[8];
        leftEyeRect.right = (int) frame.landmarks[12];
        leftEyeRect.top = (int) frame.landmarks[11];
        leftEyeRect.bottom = (int) frame.landmarks[15];
        // Padding is an eighth of the larger side with integer division, so a 40x24 box grows by 5
        // on each side. The box is then clamped to the image.
        int leftOffsetHalf = Math.max(leftEyeRect.width(), leftEyeRect.height()) / 8;
        leftEyeRect.left = Math.max(0, leftEyeRect.left - leftOffsetHalf);
        // The clamp uses the rotated width and height, like the normalisation above.
        leftEyeRect.right = Math.min(imageWidth, leftEyeRect.right + leftOffsetHalf);
        leftEyeRect.top = Math.max(0, leftEyeRect.top - leftOffsetHalf);
        leftEyeRect.bottom = Math.min(imageHeight, leftEyeRect.bottom + leftOffsetHalf);
        detectInfo.setLeftEyeRect(leftEyeRect);
        Rect rightEyeRect = new Rect();
        // The right eye uses entries 16, 20, 19 and 23 with the same padding and clamping.
        rightEyeRect.left = (int) frame.landmarks[16];
        rightEyeRect.right = (int) frame.landmarks[20];
        rightEyeRect.top = (int) frame.landmarks[19];
        rightEyeRect.bottom = (int) frame.landmarks[23];
        int rightOffsetHalf = Math.max(rightEyeRect.width(), rightEyeRect.height()) / 8;
        rightEyeRect.left = Math.max(0, rightEyeRect.left - rightOffsetHalf);
        rightEyeRect.right = Math.min(imageWidth, rightEyeRect.right + rightOffsetHalf);
        rightEyeRect.top = Math.max(0, rightEyeRect.top - rightOffsetHalf);
        rightEyeRect.bottom = Math.min(imageHeight, rightEyeRect.bottom + rightOffsetHalf);
        detectInfo.setRightEyeRect(rightEyeRect);
        detectInfo.setBrightness(frame.brightness);
        detectInfo.setFaceQuality(frame.faceQuality);
        detectInfo.setStaticQuality(frame.staticQuality);
        detectInfo.setCheckResult(frame.getCheckResult().getValue());
        detectInfo.setPitch3d(true);
        detectInfo.setPitchScore(frame.pitchScore);
        detectInfo.setYawScore(frame.yawScore);
        detectInfo.setMouthScore(frame.mouthScore);
        detectInfo.setBlinkScore(frame.blinkScore);
        detectInfo.setLandmarkScore(frame.landmarkScore);
        detectInfo.setBrightDiff(frame.brightDiff);
        detectInfo.setBackHighlight(frame.backHighlight);
        detectInfo.setFaceSharpness(frame.faceSharpness);
        // These override fields are written after brightness, faceQuality, faceSharpness and
        // brightDiff, so the override values are the ones DetectInfo keeps.
        detectInfo.setBrightness(frame.brightnessOverride);
        detectInfo.setFaceQuality(frame.faceQualityOverride);
        detectInfo.setFaceSharpness(frame.faceSharpnessOverride);
        detectInfo.setBrightDiff(frame.brightDiffOverride);
        detectInfo.setLandmarks(frame.landmarks);
        detectInfo.setFaceAngle(frame.faceAngle);
        // pitchState comes from faceAngle: 0 for 0 or below, 1 up to 0.5, 2 below 1 and 3 from 1
        // upward. For example, 0.7 gives 2.
        detectInfo.setPitchState(0);
        if (detectInfo.getFaceAngle() > 0 && detectInfo.getFaceAngle() <= 0.5d) {
            detectInfo.setPitchState(1);
        } else if (detectInfo.getFaceAngle() > 0.5d && detectInfo.getFaceAngle() < 1) {
            detectInfo.setPitchState(2);
        } else if (detectInfo.getFaceAngle() >= 1) {
            detectInfo.setPitchState(3);
        }
        // yawState stays -1 unless the detect type is yaw, pitch, mouth or blink. For yaw, the
        // sign of yawScore picks modeAccurate, defaultMode or maxFaceCount; for pitch, any nonzero
        // score gives modeFast.
        detectInfo.setYawState(-1);
        if (frame.getDetectType() == DetectType.DETECT_TYPE_YAW
                || frame.getDetectType() == DetectType.DETECT_TYPE_YAW_STILL) {
            if (frame.yawScore > 0) {
                detectInfo.setYawState(DetectInfo.modeAccurate);
            } else if (frame.yawScore < 0) {
                detectInfo.setYawState(DetectInfo.defaultMode);
            } else if (frame.yawScore == 0) {
                detectInfo.setYawState(DetectInfo.maxFaceCount);
            }
        } else if (frame.getDetectType() == DetectType.DETECT_TYPE_PITCH
                || frame.getDetectType() == DetectType.DETECT_TYPE_PITCH_STILL) {
            if (frame.pitchScore > 0) {
                detectInfo.setYawState(DetectInfo.modeFast);
            } else if (frame.pitchScore < 0) {
                detectInfo.setYawState(DetectInfo.modeFast);
            } else if (frame.pitchScore == 0) {
                detectInfo.setYawState(DetectInfo.maxFaceCount);
            }
        } else if (frame.getDetectType() == DetectType.DETECT_TYPE_MOUTH
                || frame.getDetectType() == DetectType.DETECT_TYPE_MOUTH_STILL
                || frame.getDetectType() == DetectType.DETECT_TYPE_BLINK
                || frame.getDetectType() == DetectType.DETECT_TYPE_BLINK_STILL) {
            detectInfo.setYawState(DetectInfo.modeFast);
        }
        // With extra info, the faceAngle, landmarkScore, yawState and pitchState set above are
        // replaced, so the derived states only survive when the flag is not 1.
        if (frame.extraInfoFlag == 1) {
            detectInfo.setGlassesLevel(frame.glassesLevel);
            detectInfo.setFaceOrientation(frame.faceOrientation);
            detectInfo.setStaticScore(frame.staticScore);
            detectInfo.setFaceAngle(frame.extraFaceAngle);
            detectInfo.setFaceRatio(frame.faceRatio);
            detectInfo.setGaussianBlur(frame.gaussianBlur);
            detectInfo.setEyeIndex(frame.eyeIndex);
            detectInfo.setExpressionLevel(frame.expressionLevel);
            detectInfo.setPoseLevel(frame.poseLevel);
            detectInfo.setLandmarkScore(frame.extraLandmarkScore);
            detectInfo.setLivenessLevel(frame.livenessLevel);
            detectInfo.setYawState(frame.yawState);
            detectInfo.setPitchState(frame.pitchState);
        }
    }

    @Override
    public RectF getFacePosition() {
        if (getDetectInfo() == null) {
            return null;
        }
        return getDetectInfo().getPosition();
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
        if (frame != null) {
            return frame.hasFace ? 1 : 0;
        }
        // Without a native frame the result reports no face.
        return 0;
    }

}
