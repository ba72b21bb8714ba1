/*
 * Supplies MainPresenter through javax.inject Provider. Each get() creates a new MainPresenterImpl
 * as an inner instance of the held AppComponent.
 */
package com.nj.baijiayun;

import com.nj.baijiayun.module_main.main.MainPresenter;

import javax.inject.Provider;

class MainPresenterProvider implements Provider<MainPresenter> {

  final AppComponent component;

  MainPresenterProvider(AppComponent component) {
      this.component = component;
  }

  @Override
  public MainPresenter get() {
    return component.new MainPresenterImpl();
  }
}
