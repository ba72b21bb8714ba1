package com.nj.baijiayun.module_course.ui.wx.search;

import com.nj.baijiayun.module_public.api.CourseApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseSearchSourceMembersInjector implements MembersInjector<CourseSearchSource> {
  private final Provider<CourseApi> courseApiProvider;

  public CourseSearchSourceMembersInjector(Provider<CourseApi> courseApiProvider) {
    this.courseApiProvider = courseApiProvider;
  }

  @Override
  public void injectMembers(CourseSearchSource instance) {
    // Takes a new value from the provider on every injection.
    injectCourseApi(instance, courseApiProvider.get());
  }

  public static void injectCourseApi(CourseSearchSource instance, CourseApi courseApi) {
    // Writes the field directly, so courseApi must be visible in this package.
    instance.courseApi = courseApi;
  }
}
