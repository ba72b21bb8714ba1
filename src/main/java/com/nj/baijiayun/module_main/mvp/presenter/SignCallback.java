package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_common.base.CustomizeConfigListener;
import com.nj.baijiayun.module_main.bean.res.SignResponse;

import io.reactivex.disposables.Disposable;

class SignCallback extends CustomizeConfigListener<SignResponse> {

    final UserCenterPresenter presenter;
    SignCallback(UserCenterPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onNext(SignResponse model) {
        if (model.isSuccess()) {
            onSuccess(model);
        }
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onSuccess(SignResponse model) {
        presenter.mView.showSignedIn(model.getData().isSign());
        presenter.mView.showIntegral(model.getData().getTotalIntegral());
    }

}
