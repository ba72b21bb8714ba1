/*
 * Final step of the identity-auth chain: once the server confirms the transaction sent by
 * checkAuth, the view is told that authentication passed.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_common.base.CustomizeConfigListener;

class AuthSuccessCallback extends CustomizeConfigListener<BaseResponse> {

    final MyLearnedCourseDetailPresenter presenter;

    AuthSuccessCallback(MyLearnedCourseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        presenter.mView.setAuthSuccess();
    }

    /**
     * A failed confirmation is ignored, so nothing reaches the view.
     */
    @Override
    public void onFail(Exception e) {
    }

}
