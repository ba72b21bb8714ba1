package com.nj.baijiayun.module_public.consts;

/**
 * 课程类型
 */
public class CourseTypeUtil {

    public static final int TYPE_LIVE = 1;
    public static final int TYPE_RECORDED = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_LARGE_CLASS = 4;
    public static final int TYPE_SMALL_CLASS = 5;

    /**
     * Each check is exact equality, so 0 or any value above 5 matches no type.
     */
    public static boolean isLiveType(int type) {
        return type == TYPE_LIVE;
    }

    public static boolean isRecordedType(int type) {
        return type == TYPE_RECORDED;
    }

    public static boolean isAudioType(int type) {
        return type == TYPE_AUDIO;
    }

    public static boolean isLargeClassType(int type) {
        return type == TYPE_LARGE_CLASS;
    }

    public static boolean isSmallClassType(int type) {
        return type == TYPE_SMALL_CLASS;
    }
}
