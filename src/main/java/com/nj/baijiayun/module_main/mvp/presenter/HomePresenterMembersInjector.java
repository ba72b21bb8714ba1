package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_main.api.MainApi;
import com.nj.baijiayun.module_public.api.CourseApi;

public final class HomePresenterMembersInjector implements f.b_2<HomePresenterImpl> {

  public static void injectMainApi(HomePresenterImpl instance, MainApi mainApi) {
    instance.mainApi = mainApi;
  }

  public static void injectPublicApi(HomePresenterImpl instance, CourseApi publicApi) {
    instance.publicApi = publicApi;
  }
}
