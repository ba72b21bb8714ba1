/*
 * Dagger factory for the course id: each get call fetches the activity from its provider and asks
 * the module's static provideCourseId for the value; nothing is cached, so the activity is read
 * again on every call.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseIdFactory implements Factory<Integer> {
  private final Provider<MyLearnedCourseDetailActivity> activityProvider;

  public CourseIdFactory(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static CourseIdFactory create(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    return new CourseIdFactory(activityProvider);
  }

  public static Integer provideInstance(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    return proxyProvideCourseId(activityProvider.get());
  }

  /**
   * Returns a primitive int, which get boxes to Integer.
   */
  public static int proxyProvideCourseId(MyLearnedCourseDetailActivity activity) {
    return MyLearnedCourseDetailModule.provideCourseId(activity);
  }

  @Override
  public Integer get() {
    return provideInstance(activityProvider);
  }
}
