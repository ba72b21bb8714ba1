package com.nj.baijiayun.module_main.mvp.contract;

import com.nj.baijiayun.module_common.mvp.BasePresenter;

public abstract class HomePresenter extends BasePresenter<HomeView> {
    public abstract void loadClassList(int enterpriseId);

    public abstract void refresh(boolean showLoading);

    public abstract void loadMessages();

}
