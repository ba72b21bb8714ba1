/*
 * Observer for the comment submission started by the presenter's submitComment. On success it
 * marks the loaded course as commented, relabels the comment button and posts the course id on the
 * bus under the comment-success key, so any observer of that key can react.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.basic.utils.LiveDataBus;
import com.nj.baijiayun.module_common.base.BaseObserver;
import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_course.R;

import io.reactivex.disposables.Disposable;

class CommentCallback extends BaseObserver<BaseResponse> {

    final MyLearnedCourseDetailPresenter presenter;

    CommentCallback(MyLearnedCourseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Closes the loading view that submitComment opened, as soon as the request is subscribed.
        presenter.mView.closeLoadV();
        presenter.addSubscribe(d);
    }

    @Override
    public void onPreRequest() {
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        presenter.mView.closeLoadV();
        presenter.mView.showToastMsg(R.string.course_comment_success);
        if (presenter.course != null)
            presenter.course.setCommentSuccess();
        presenter.refreshCommentButton();
        LiveDataBus.get().with("comment_status_success").postValue(presenter.courseId);
    }

    @Override
    public void onFail(Exception e) {
        presenter.mView.showToastMsg(e.getMessage());
    }


    @Override
    public void onComplete() {
    }

}
