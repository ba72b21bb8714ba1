/*
 * Dagger factory for the section id: each get call fetches the activity from its provider and
 * passes it to the module's static provideSectionId; nothing is cached, so every call reads the
 * activity again.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionIdFactory implements Factory<Integer> {
  private final Provider<MyLearnedCourseDetailActivity> activityProvider;

  public SectionIdFactory(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static SectionIdFactory create(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    return new SectionIdFactory(activityProvider);
  }

  public static Integer provideInstance(Provider<MyLearnedCourseDetailActivity> activityProvider) {
    return proxyProvideSectionId(activityProvider.get());
  }

  /**
   * The int result is boxed to Integer when it is returned through get.
   */
  public static int proxyProvideSectionId(MyLearnedCourseDetailActivity activity) {
    return MyLearnedCourseDetailModule.provideSectionId(activity);
  }

  @Override
  public Integer get() {
    return provideInstance(activityProvider);
  }
}
