/*
 * Names the phases of a detection run with integer codes: begin and end pairs take 1 to 8, face
 * detection 100 and finish 10000.
 */
package com.alibaba.security.biometrics.service.build;

/**
 * 检测阶段
 */
public enum DetectStage {

    INIT(0),

    ADJUST_BEGIN(1),

    ADJUST_END(2),

    ACTION_BEGIN(3),

    ACTION_END(4),

    RECOGNIZE_BEGIN(5),

    RECOGNIZE_END(6),

    REFLECT_BEGIN(7),

    REFLECT_END(8),

    FACE_DETECT(100),

    FINISH(10000);

    private DetectStage(int value) {
        this.value = value;
    }

    public int value = -1;

    public int getValue() {
        return value;
    }

}
