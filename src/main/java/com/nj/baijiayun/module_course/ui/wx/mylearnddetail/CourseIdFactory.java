package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import f.a.b_2;

import javax.inject.Provider;

/**
 * Supplies the course id through MyLearnedCourseDetailModule. The activity is read on every get,
 * so nothing is cached.
 */
public final class CourseIdFactory implements b_2<Integer> {
  private final Provider<MyLearnedCourseDetailActivity> activityProvider;

  public CourseIdFactory(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static CourseIdFactory create(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    return new CourseIdFactory(activityProvider);
  }

  /**
   * Resolves the activity provider on each call, so the value reflects the activity at that
   * moment.
   */
  public static Integer provideInstance(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    return proxyProvideCourseId(activityProvider.get());
  }

  public static int proxyProvideCourseId(MyLearnedCourseDetailActivity activity) {
    return MyLearnedCourseDetailModule.provideCourseId(activity);
  }

  @Override
  public Integer get() {
    return provideInstance(activityProvider);
  }
}
