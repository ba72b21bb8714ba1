package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.module_course.api.CourseService;

import f.b_2;

/**
 * Writes the presenter's package-private fields directly and may replace them at any time.
 */
public final class MyLearnedCourseDetailPresenterInjector implements b_2<MyLearnedCourseDetailPresenter> {
  public static void injectRepository(MyLearnedCourseDetailPresenter instance, CourseService repository) {
    instance.repository = repository;
  }

  public static void injectCourseId(MyLearnedCourseDetailPresenter instance, int courseId) {
    instance.courseId = courseId;
  }

  public static void injectCourseType(MyLearnedCourseDetailPresenter instance, int courseType) {
    instance.courseType = courseType;
  }
}
