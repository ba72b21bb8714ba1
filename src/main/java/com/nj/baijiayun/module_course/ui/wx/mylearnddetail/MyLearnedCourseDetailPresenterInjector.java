/*
 * Dagger members injector for the presenter: injectMembers reads the repository, course id and
 * course type providers once each and stores the values in the presenter's package-visible fields.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.module_course.api.CourseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyLearnedCourseDetailPresenterInjector implements MembersInjector<MyLearnedCourseDetailPresenter> {
  private final Provider<CourseService> repositoryProvider;

  private final Provider<Integer> courseIdProvider;

  private final Provider<Integer> courseTypeProvider;

  public MyLearnedCourseDetailPresenterInjector(Provider<CourseService> repositoryProvider, Provider<Integer> courseIdProvider, Provider<Integer> courseTypeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.courseIdProvider = courseIdProvider;
    this.courseTypeProvider = courseTypeProvider;
  }

  @Override
  public void injectMembers(MyLearnedCourseDetailPresenter instance) {
    // The repository is written first here, while the factory writes it last; the order does not
    // matter because each setter assigns only one field.
    injectRepository(instance, repositoryProvider.get());
    injectCourseId(instance, courseIdProvider.get());
    injectCourseType(instance, courseTypeProvider.get());
  }

  public static void injectRepository(MyLearnedCourseDetailPresenter instance, CourseService repository) {
    instance.repository = repository;
  }

  /**
   * The int parameters unbox the providers' Integer values, so a null would throw before the
   * assignment.
   */
  public static void injectCourseId(MyLearnedCourseDetailPresenter instance, int courseId) {
    instance.courseId = courseId;
  }

  public static void injectCourseType(MyLearnedCourseDetailPresenter instance, int courseType) {
    instance.courseType = courseType;
  }
}
