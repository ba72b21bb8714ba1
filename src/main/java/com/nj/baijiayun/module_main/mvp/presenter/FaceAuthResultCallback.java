package com.nj.baijiayun.module_main.mvp.presenter;

import android.util.Log;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_common.base.CustomizeConfigListener;

class FaceAuthResultCallback extends CustomizeConfigListener<BaseResponse> {

    final UserCenterPresenter presenter;
    FaceAuthResultCallback(UserCenterPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onFail(Exception e) {
        presenter.mView.showToastMsg(e.getMessage());
    }

    @Override
    public void onSuccess(BaseResponse model) {
        Log.d("200", "获取人脸认证结果:"+model.getMsg());
        presenter.mView.setAuthSuccess();

    }
}
