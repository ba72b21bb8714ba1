/*
 * Dagger factory that builds CourseSearchSource objects. It holds a provider for CourseApi and, on
 * each request, creates a new source and sets its injected field.
 */
package com.nj.baijiayun.module_course.ui.wx.search;

import com.nj.baijiayun.module_public.api.CourseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseSearchSourceFactory implements Factory<CourseSearchSource> {
  private final Provider<CourseApi> provider;

  public CourseSearchSourceFactory(Provider<CourseApi> provider) {
    this.provider = provider;
  }

  public static CourseSearchSourceFactory create(Provider<CourseApi> provider) {
    return new CourseSearchSourceFactory(provider);
  }

  /**
   * Each call creates a new instance, so callers never share one. The API is read from the
   * provider at that moment and set after construction, because CourseSearchSource receives it
   * through field injection rather than its constructor.
   */
  public static CourseSearchSource newInstance(Provider<CourseApi> provider) {
    CourseSearchSource instance = new CourseSearchSource();
    CourseSearchSourceMembersInjector.injectCourseApi(instance, provider.get());
    return instance;
  }

  @Override
  public CourseSearchSource get() {
    // Delegates to newInstance, so every get() returns a new object.
    return newInstance(provider);
  }
}
