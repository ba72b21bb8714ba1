/*
 * Provides MyLearnListPresenter through javax.inject Provider. Every get() call constructs a new
 * MyLearnListPresenterImpl as an inner instance of the stored MyLearnListComponent, so no
 * presenter is cached or shared.
 */
package com.nj.baijiayun;

import com.nj.baijiayun.module_course.ui.wx.mylearnlist.p.MyLearnListPresenter;

import javax.inject.Provider;

class MyLearnListPresenterProvider implements Provider<MyLearnListPresenter> {

  final AppComponent.MyLearnListComponent component;

  MyLearnListPresenterProvider(AppComponent.MyLearnListComponent component) {
      this.component = component;
  }

  @Override
  public MyLearnListPresenter get() {
    return component.new MyLearnListPresenterImpl();
  }
}
