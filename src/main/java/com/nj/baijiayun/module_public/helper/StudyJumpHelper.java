package com.nj.baijiayun.module_public.helper;

import android.content.Context;
import android.content.Intent;

/**
 * 跳转到课程学习页
 */
public class StudyJumpHelper {

    /**
     * Started by class name, so a rename still compiles but fails when the jump runs.
     */
    static final String STUDY_ACTIVITY = "com.nj.baijiayun.module_course.ui.wx.mylearnddetail.MyLearnedCourseDetailActivity";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * courseId must be numeric or parseInt throws; a null or empty sectionId becomes 0. init must
     * run first.
     */
    public static void jump(int courseType, String courseId, String sectionId) {
        Intent intent = new Intent().setClassName(sContext, STUDY_ACTIVITY)
                .putExtra("courseId", Integer.parseInt(courseId))
                .putExtra("courseType", courseType)
                .putExtra("sectionId", sectionId == null || sectionId.isEmpty() ? 0 : Integer.parseInt(sectionId))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }
}
