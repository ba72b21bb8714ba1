package com.nj.baijiayun.module_course.helper;

import com.nj.baijiayun.module_course.bean.wx.MyLearnedDetailWrapperBean;
import com.nj.baijiayun.module_public.helper.videoplay.VideoPlaySource;

/**
 * 已学课程作为播放页的课程来源
 */
class LearnedCourseVideoSource implements VideoPlaySource {

    /**
     * Held by reference, so later changes to the course show through here.
     */
    private final MyLearnedDetailWrapperBean.Course mCourse;

    LearnedCourseVideoSource(MyLearnedDetailWrapperBean.Course course) {
        mCourse = course;
    }

    @Override
    public String getCourseTitle() {
        return mCourse.getTitle();
    }
}
