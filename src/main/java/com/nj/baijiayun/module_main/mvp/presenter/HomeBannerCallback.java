package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_common.base.BaseObserver;
import com.nj.baijiayun.module_main.bean.res.HomeBannerResponse;

import io.reactivex.disposables.Disposable;

class HomeBannerCallback extends BaseObserver<HomeBannerResponse> {

    final HomePresenterImpl presenter;
    HomeBannerCallback(HomePresenterImpl presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HomeBannerResponse model) {
        presenter.mView.showContentView();
        presenter.mView.showBanners(model.getData());
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onFail(Exception e) {
        if (presenter.refreshing) {
            presenter.mView.showErrorDataView();
        }
        presenter.mView.showToastMsg(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

}
