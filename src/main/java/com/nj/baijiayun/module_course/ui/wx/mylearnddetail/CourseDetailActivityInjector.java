/*
 * Dagger members injector that copies the course id, course type and section id from their
 * providers into the activity's fields, calling get once per provider on each injection.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailActivityInjector implements MembersInjector<MyLearnedCourseDetailActivity> {
  private final Provider<Integer> courseIdProvider;

  private final Provider<Integer> courseTypeProvider;

  private final Provider<Integer> sectionIdProvider;

  public CourseDetailActivityInjector(Provider<Integer> courseIdProvider, Provider<Integer> courseTypeProvider, Provider<Integer> sectionIdProvider) {
    this.courseIdProvider = courseIdProvider;
    this.courseTypeProvider = courseTypeProvider;
    this.sectionIdProvider = sectionIdProvider;
  }

  @Override
  public void injectMembers(MyLearnedCourseDetailActivity instance) {
    // Each provider yields an Integer that is unboxed into an int parameter, so a null value would
    // throw a NullPointerException here.
    injectCourseId(instance, courseIdProvider.get());
    injectCourseType(instance, courseTypeProvider.get());
    injectSectionId(instance, sectionIdProvider.get());
  }

  /**
   * Static, so a single field can be written without an injector instance.
   */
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
