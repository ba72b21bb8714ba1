package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_main.api.MainApi;
import com.nj.baijiayun.module_public.api.CourseApi;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenterMembersInjector implements MembersInjector<HomePresenterImpl> {
  private final Provider<MainApi> mainApiProvider;

  private final Provider<CourseApi> publicApiProvider;

  public HomePresenterMembersInjector(Provider<MainApi> mainApiProvider, Provider<CourseApi> publicApiProvider) {
    this.mainApiProvider = mainApiProvider;
    this.publicApiProvider = publicApiProvider;
  }

  @Override
  public void injectMembers(HomePresenterImpl instance) {
    injectMainApi(instance, mainApiProvider.get());
    injectPublicApi(instance, publicApiProvider.get());
  }

  public static void injectMainApi(HomePresenterImpl instance, MainApi mainApi) {
    instance.mainApi = mainApi;
  }

  public static void injectPublicApi(HomePresenterImpl instance, CourseApi publicApi) {
    instance.publicApi = publicApi;
  }
}
