package com.nj.baijiayun.module_main.mvp.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.nj.baijiayun.module_main.api.MainApi;

public final class AttrClassifyPresenterFactory implements Factory<AttrClassifyPresenterImpl> {
  private final Provider<MainApi> mainApiProvider;

  public AttrClassifyPresenterFactory(Provider<MainApi> mainApiProvider) {
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public AttrClassifyPresenterImpl get() {
    return newInstance(mainApiProvider);
  }

  public static AttrClassifyPresenterFactory create(Provider<MainApi> mainApiProvider) {
    return new AttrClassifyPresenterFactory(mainApiProvider);
  }

  public static AttrClassifyPresenterImpl newInstance(Provider<MainApi> mainApiProvider) {
    AttrClassifyPresenterImpl instance = new AttrClassifyPresenterImpl();
    AttrClassifyMembersInjector.injectMainApi(instance, mainApiProvider.get());
    return instance;
  }
}
