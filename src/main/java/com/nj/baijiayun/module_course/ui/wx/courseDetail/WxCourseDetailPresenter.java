package com.nj.baijiayun.module_course.ui.wx.courseDetail;

import com.nj.baijiayun.module_public.bean.ICourseStudy;

/**
 * 课程详情的学习状态，state 即课程状态
 */
public class WxCourseDetailPresenter implements ICourseStudy {

    private final int mCourseStatus;
    private final int mGoToStudy;

    /**
     * Status and go-to-study are fixed for the life of this object.
     */
    WxCourseDetailPresenter(int courseStatus, int goToStudy) {
        mCourseStatus = courseStatus;
        mGoToStudy = goToStudy;
    }

    /**
     * The same value as courseStatus(); both return the status taken from the Intent.
     */
    public int getState() {
        return mCourseStatus;
    }

    @Override
    public int courseStatus() {
        return mCourseStatus;
    }

    @Override
    public int isGoToStudy() {
        return mGoToStudy;
    }
}
