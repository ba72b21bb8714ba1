/*
 * Observer for the learned-course detail request. It shows the loading view before the call and
 * stores the course, the order flag and the chapter list on the presenter. It then fills the view
 * and selects the last studied chapter. A failure shows the message and the error view.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.module_common.base.BaseObserver;
import com.nj.baijiayun.module_course.bean.response.MyLearnedDetailResponse;

import io.reactivex.disposables.Disposable;

class CourseDetailCallback extends BaseObserver<MyLearnedDetailResponse> {

    final MyLearnedCourseDetailPresenter presenter;

    CourseDetailCallback(MyLearnedCourseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onPreRequest() {
        presenter.mView.showLoadView();
    }

    @Override
    public void onSuccess(MyLearnedDetailResponse myLearnedDetailResponse) {
        // The course must be stored first: isAuthRequired and refreshCommentButton read
        // presenter.course, and with null they would report auth as required and leave the button
        // unlabeled.
        presenter.course = myLearnedDetailResponse.getData().getCourse();
        presenter.mView.setNeedAuth(presenter.isAuthRequired());
        presenter.fromOrder = myLearnedDetailResponse.getData().getCourse().isFromOrder();
        presenter.chapterList = myLearnedDetailResponse.getData().getResult();
        presenter.refreshCommentButton();
        presenter.mView.setInfo(myLearnedDetailResponse.getData());
        presenter.mView.selectLastStudiedChapter(myLearnedDetailResponse.getData().getLastStudyChapterId());
        presenter.mView.showContentView();
    }

    @Override
    public void onFail(Exception e) {
        presenter.mView.showToastMsg(e.getMessage());
        presenter.mView.showErrorDataView();
    }


    @Override
    public void onComplete() {
    }

}
