package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import f.b_2;

/**
 * Static setters that write injected values straight into the activity's fields. Each call
 * overwrites any earlier value.
 */
public final class CourseDetailActivityInjector implements b_2<MyLearnedCourseDetailActivity> {
  public static void injectCourseId(MyLearnedCourseDetailActivity instance, int courseId) {
    instance.mCourseId = courseId;
  }

  public static void injectCourseType(MyLearnedCourseDetailActivity instance, int courseType) {
    instance.mCourseType = courseType;
  }

  public static void injectSectionId(MyLearnedCourseDetailActivity instance, int sectionId) {
    instance.mSectionId = sectionId;
  }
}
