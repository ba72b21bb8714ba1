/*
 * Handles the token request sent by startAuth: on success the transaction id and token from the
 * response data go to the view's beginAuth, which starts the identity check. The same transaction
 * id later goes to checkAuth, whose reply AuthSuccessCallback handles.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_common.base.CustomizeConfigListener;
import com.nj.baijiayun.module_public.bean.AuthTokenBean;

class AuthTokenCallback extends CustomizeConfigListener<BaseResponse<AuthTokenBean>> {

    final MyLearnedCourseDetailPresenter presenter;

    AuthTokenCallback(MyLearnedCourseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse<AuthTokenBean> response) {
        String transactionId = response.getData().getId();
        String token = response.getData().getToken();
        presenter.mView.beginAuth(transactionId, token);
    }

    /**
     * On failure the message is shown and authentication does not start.
     */
    @Override
    public void onFail(Exception e) {
        presenter.mView.showToastMsg(e.getMessage());
    }

}
