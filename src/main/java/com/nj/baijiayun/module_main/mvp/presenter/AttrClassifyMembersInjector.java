package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_main.api.MainApi;

public final class AttrClassifyMembersInjector implements f.b_2<AttrClassifyPresenterImpl> {

  public static void injectMainApi(AttrClassifyPresenterImpl instance, MainApi mainApi) {
    instance.mainApi = mainApi;
  }
}
