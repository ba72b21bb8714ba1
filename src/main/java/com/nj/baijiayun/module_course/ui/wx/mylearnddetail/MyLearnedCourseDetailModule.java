package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

/**
 * Reads the ids the screen was started with from its Intent extras.
 */
public class MyLearnedCourseDetailModule {

    /**
     * Each provider returns 0 when the screen was started without that extra.
     */
    static int provideCourseId(MyLearnedCourseDetailActivity activity) {
        return activity.getIntent().getIntExtra(MyLearnedCourseDetailActivity.EXTRA_COURSE_ID, 0);
    }

    static int provideCourseType(MyLearnedCourseDetailActivity activity) {
        return activity.getIntent().getIntExtra(MyLearnedCourseDetailActivity.EXTRA_COURSE_TYPE, 0);
    }

    static int provideSectionId(MyLearnedCourseDetailActivity activity) {
        return activity.getIntent().getIntExtra(MyLearnedCourseDetailActivity.EXTRA_SECTION_ID, 0);
    }
}
