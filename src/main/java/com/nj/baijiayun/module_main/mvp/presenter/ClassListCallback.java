package com.nj.baijiayun.module_main.mvp.presenter;

import android.util.Log;

import com.nj.baijiayun.module_common.base.BaseObserver;
import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_public.bean.ClassBean;
import com.nj.baijiayun.module_public.bean.response.ClassListResponse;

import java.util.List;

import io.reactivex.disposables.Disposable;

class ClassListCallback extends BaseObserver<BaseResponse<ClassListResponse>> {

    final HomePresenterImpl presenter;

    ClassListCallback(HomePresenterImpl presenter) {
        this.presenter = presenter;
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
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(BaseResponse<ClassListResponse> model) {
        List<ClassBean> records = model.getData().getRecords();
        if (records!=null) {
            Log.d("200","拿到班级信息"+records.toString());
            presenter.mView.showChannels(presenter.buildClassItems(records));
        }
    }
}
