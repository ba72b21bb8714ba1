/*
 * Observer for a submitted question. Once subscribed it closes the loading view that
 * submitQuestion opened. On success it shows a toast and posts the presenter's course id on the
 * bus, so any observer of that key can refresh.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.basic.utils.LiveDataBus;
import com.nj.baijiayun.module_common.base.BaseObserver;
import com.nj.baijiayun.module_common.base.BaseResponse;

import io.reactivex.disposables.Disposable;

class QuestionCallback extends BaseObserver<BaseResponse> {
    final MyLearnedCourseDetailPresenter presenter;

    QuestionCallback(MyLearnedCourseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.mView.closeLoadV();
        presenter.addSubscribe(d);
    }

    @Override
    public void onPreRequest() {
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        presenter.mView.closeLoadV();
        presenter.mView.showToastMsg("提问成功");
        // Posts the presenter field, not the course id the question was submitted with.
        LiveDataBus.get().with("question_status_success").postValue(presenter.courseId);
    }


    @Override
    public void onFail(Exception e) {
        presenter.mView.showToastMsg(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

}
