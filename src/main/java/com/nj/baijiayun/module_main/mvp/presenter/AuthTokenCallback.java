package com.nj.baijiayun.module_main.mvp.presenter;

import android.util.Log;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_common.base.CustomizeConfigListener;
import com.nj.baijiayun.module_public.bean.AuthTokenBean;

class AuthTokenCallback extends CustomizeConfigListener<BaseResponse<AuthTokenBean>> {

    final UserCenterPresenter presenter;
    AuthTokenCallback(UserCenterPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onFail(Exception e) {
        presenter.mView.showToastMsg(e.getMessage());
    }

    @Override
    public void onSuccess(BaseResponse<AuthTokenBean> model) {
        String id = model.getData().getId();
        String token = model.getData().getToken();
        presenter.mView.beginAuth(id,token);
        Log.d("200", "获取人脸认证token:"+id);

    }
}
