package com.nj.baijiayun.module_main.mvp.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.nj.baijiayun.module_main.api.MainApi;
import com.nj.baijiayun.module_public.api.CourseApi;

public final class HomePresenterFactory implements Factory<HomePresenterImpl> {
  private final Provider<MainApi> mainApiProvider;

  private final Provider<CourseApi> publicApiProvider;

  public HomePresenterFactory(Provider<MainApi> mainApiProvider,
      Provider<CourseApi> publicApiProvider) {
    this.mainApiProvider = mainApiProvider;
    this.publicApiProvider = publicApiProvider;
  }

  @Override
  public HomePresenterImpl get() {
    return newInstance(mainApiProvider, publicApiProvider);
  }

  public static HomePresenterFactory create(Provider<MainApi> mainApiProvider,
      Provider<CourseApi> publicApiProvider) {
    return new HomePresenterFactory(mainApiProvider, publicApiProvider);
  }

  public static HomePresenterImpl newInstance(Provider<MainApi> mainApiProvider,
      Provider<CourseApi> publicApiProvider) {
    HomePresenterImpl instance = new HomePresenterImpl();
    HomePresenterMembersInjector.injectMainApi(instance, mainApiProvider.get());
    HomePresenterMembersInjector.injectPublicApi(instance, publicApiProvider.get());
    return instance;
  }
}
