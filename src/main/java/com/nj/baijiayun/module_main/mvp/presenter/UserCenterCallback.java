package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.base.BaseObserver;
import com.nj.baijiayun.module_main.bean.res.UserCenterResponse;

import io.reactivex.disposables.Disposable;

class UserCenterCallback extends BaseObserver<UserCenterResponse> {

    final UserCenterPresenter presenter;
    UserCenterCallback(UserCenterPresenter presenter){
        this.presenter = presenter;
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
        Logger.log("onFail--->" + e.getMessage());
    }

    @Override
    public void onSuccess(UserCenterResponse model) {
        presenter.mView.showUserCenter(model.getData());
    }

    @Override
    public void onNext(UserCenterResponse model) {
        if (model.isSuccess()) {
            onSuccess(model);
        }
    }

    @Override
    public void onComplete() {

    }
}
