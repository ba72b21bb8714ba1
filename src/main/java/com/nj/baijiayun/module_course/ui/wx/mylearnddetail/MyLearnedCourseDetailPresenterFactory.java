/*
 * Dagger factory that builds a new presenter on every get call. It runs the no-argument
 * constructor, then writes the course id, course type and repository through the members
 * injector's static setters, reading each provider once per instance.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.module_course.api.CourseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyLearnedCourseDetailPresenterFactory implements Factory<MyLearnedCourseDetailPresenter> {
  private final Provider<Integer> courseIdProvider;

  private final Provider<Integer> courseTypeProvider;

  private final Provider<CourseService> repositoryProvider;

  public MyLearnedCourseDetailPresenterFactory(Provider<Integer> courseIdProvider,
      Provider<Integer> courseTypeProvider, Provider<CourseService> repositoryProvider) {
    this.courseIdProvider = courseIdProvider;
    this.courseTypeProvider = courseTypeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyLearnedCourseDetailPresenter get() {
    // No instance is cached, so two get calls yield two independent presenters with separate
    // course state and dialogs.
    return MyLearnedCourseDetailPresenterFactory.newInstance(courseIdProvider, courseTypeProvider, repositoryProvider);
  }

  public static MyLearnedCourseDetailPresenterFactory create(Provider<Integer> courseIdProvider,
      Provider<Integer> courseTypeProvider, Provider<CourseService> repositoryProvider) {
    return new MyLearnedCourseDetailPresenterFactory(courseIdProvider, courseTypeProvider, repositoryProvider);
  }

  public static MyLearnedCourseDetailPresenter newInstance(Provider<Integer> courseIdProvider,
      Provider<Integer> courseTypeProvider, Provider<CourseService> repositoryProvider) {
    MyLearnedCourseDetailPresenter instance = new MyLearnedCourseDetailPresenter();
    // The fields are written after construction, so the constructor must not use courseId,
    // courseType or repository; they hold 0 and null until these lines run.
    MyLearnedCourseDetailPresenterInjector.injectCourseId(instance, courseIdProvider.get());
    MyLearnedCourseDetailPresenterInjector.injectCourseType(instance, courseTypeProvider.get());
    MyLearnedCourseDetailPresenterInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
