/*
 * Dagger factory for the course type: each get call fetches the activity from its provider and
 * passes it to the module's static provideCourseType; nothing is cached, so every call reads the
 * activity again.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseTypeFactory implements Factory<Integer> {
  private final Provider<MyLearnedCourseDetailActivity> activityProvider;

  public CourseTypeFactory(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static CourseTypeFactory create(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    return new CourseTypeFactory(activityProvider);
  }

  public static Integer provideInstance(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    return proxyProvideCourseType(activityProvider.get());
  }

  /**
   * The int result is boxed to Integer when it is returned through get.
   */
  public static int proxyProvideCourseType(MyLearnedCourseDetailActivity activity) {
    return MyLearnedCourseDetailModule.provideCourseType(activity);
  }

  @Override
  public Integer get() {
    return provideInstance(activityProvider);
  }
}
