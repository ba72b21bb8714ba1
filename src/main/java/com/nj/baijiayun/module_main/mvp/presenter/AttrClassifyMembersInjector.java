package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_main.api.MainApi;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttrClassifyMembersInjector implements MembersInjector<AttrClassifyPresenterImpl> {
  private final Provider<MainApi> mainApiProvider;

  public AttrClassifyMembersInjector(Provider<MainApi> mainApiProvider) {
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public void injectMembers(AttrClassifyPresenterImpl instance) {
    injectMainApi(instance, mainApiProvider.get());
  }

  public static void injectMainApi(AttrClassifyPresenterImpl instance, MainApi mainApi) {
    instance.mainApi = mainApi;
  }
}
