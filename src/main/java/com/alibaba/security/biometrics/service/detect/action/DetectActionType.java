package com.alibaba.security.biometrics.service.detect.action;

/**
 * 活体检测动作类型
 */
public enum DetectActionType {

    NONE(-1),

    /**
     * 眨眼
     */
    BLINK(0),

    /**
     * 张嘴
     */
    MOUTH(1),

    /**
     * 点头
     */
    POS_PITCH(2),

    /**
     * 左转头
     */
    POS_YAW_LEFT(3),

    /**
     * 右转头
     */
    POS_YAW_RIGHT(4),

    /**
     * 摇头
     */
    POS_YAW(5),

    /**
     * 抬头
     */
    POS_PITCH_UP(6),

    /**
     * 低头
     */
    POS_PITCH_DOWN(7),

    BLINK_STILL(8),

    MOUTH_STILL(9),

    YAW_STILL(10),

    PITCH_STILL(11),

    /**
     * 保持不动（调整阶段）
     */
    KEEP_STILL(12),

    /**
     * 无目标动作
     */
    AIMLESS(13),

    /**
     * DONE is 100, outside the 0 to 13 action range, so it never matches an action value.
     */
    DONE(100);

    private final int value;

    DetectActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 未知的值返回 NONE
     */
    public static DetectActionType valueOf(int value) {
        // This overloads the built-in valueOf(String). Values are unique, so the first match is
        // the only match.
        for (DetectActionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NONE;
    }
}
