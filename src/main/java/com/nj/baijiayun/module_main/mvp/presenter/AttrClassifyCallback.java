package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_common.base.BaseObserver;
import com.nj.baijiayun.module_main.bean.res.CourseClassifyResponse;

import io.reactivex.disposables.Disposable;

class AttrClassifyCallback extends BaseObserver<CourseClassifyResponse> {

    final AttrClassifyPresenterImpl presenter;
    AttrClassifyCallback(AttrClassifyPresenterImpl presenter){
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
        presenter.mView.showToastMsg(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(CourseClassifyResponse model) {
        if (presenter.firstLoad){
            presenter.mView.showAttrClassify(model.getData().getAttrClassify());
            presenter.mView.showCourseTypes(model.getData().getAppCourseType());
        }
        presenter.firstLoad = false;
    }

}
