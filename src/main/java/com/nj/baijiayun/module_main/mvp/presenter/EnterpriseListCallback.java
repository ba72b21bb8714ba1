package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_common.base.BaseObserver;
import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_public.bean.EnterpriseBean;
import com.nj.baijiayun.module_public.bean.response.EnterpriseListResponse;

import java.util.List;

import io.reactivex.disposables.Disposable;

class EnterpriseListCallback extends BaseObserver<BaseResponse<EnterpriseListResponse>> {

    final HomePresenterImpl presenter;

    EnterpriseListCallback(HomePresenterImpl presenter) {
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
        presenter.mView.loadFinish(false);
        presenter.mView.showToastMsg(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(BaseResponse<EnterpriseListResponse> model) {
        presenter.mView.showContentView();
        List<EnterpriseBean> records = model.getData().getRecords();
        if (records != null) {
            presenter.mView.showChannels(presenter.buildEnterpriseItems(records));
        }
    }
}
