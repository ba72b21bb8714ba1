package com.alibaba.security.biometrics.jni;

/**
 * Stand-in for the native liveness engine's detect mode (the engine is not available): which
 * movement the engine is asked to measure.
 */
public enum DetectType {
    DETECT_TYPE_NONE,
    DETECT_TYPE_YAW,
    DETECT_TYPE_YAW_STILL,
    DETECT_TYPE_PITCH,
    DETECT_TYPE_PITCH_STILL,
    DETECT_TYPE_MOUTH,
    DETECT_TYPE_MOUTH_STILL,
    DETECT_TYPE_BLINK,
    DETECT_TYPE_BLINK_STILL
}
