/*
 * Implements javax.inject Provider for MainTabPresenter. Every get() call returns a new
 * MainTabPresenterImpl, created as an inner instance of the stored AppComponent.
 */
package com.nj.baijiayun;

import com.nj.baijiayun.module_main.tab.MainTabPresenter;

import javax.inject.Provider;

class MainTabPresenterProvider implements Provider<MainTabPresenter> {

  final AppComponent component;

  MainTabPresenterProvider(AppComponent component) {
      this.component = component;
  }

  @Override
  public MainTabPresenter get() {
    return component.new MainTabPresenterImpl();
  }
}
