/*
 * Supplies LearnCalendarPresenter instances through the javax.inject Provider interface. Each
 * get() call builds a fresh LearnCalendarPresenterImpl as an inner instance of the held
 * LearnCalendarComponent.
 */
package com.nj.baijiayun;

import javax.inject.Provider;

class LearnCalendarPresenterProvider implements Provider<com.nj.baijiayun.module_course.ui.wx.learnCalendar.p.LearnCalendarPresenter> {

  final AppComponent.LearnCalendarComponent component;

  LearnCalendarPresenterProvider(AppComponent.LearnCalendarComponent component) {
      this.component = component;
  }

  @Override
  public com.nj.baijiayun.module_course.ui.wx.learnCalendar.p.LearnCalendarPresenter get() {
    return component.new LearnCalendarPresenterImpl();
  }
}
