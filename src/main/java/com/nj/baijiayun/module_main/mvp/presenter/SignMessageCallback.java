package com.nj.baijiayun.module_main.mvp.presenter;

import java.util.List;

import com.nj.baijiayun.module_common.base.BaseObserver;
import com.nj.baijiayun.module_public.bean.PublicMessageReadBean;
import com.nj.baijiayun.module_public.bean.response.MessageResponse;
import com.nj.baijiayun.module_public.manager.MessageManager;

import io.reactivex.disposables.Disposable;

class SignMessageCallback extends BaseObserver<MessageResponse> {

    final UserCenterPresenter presenter;
    SignMessageCallback(UserCenterPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onNext(MessageResponse model) {
        if (model.isSuccess()) {
            onSuccess(model);
        }
    }

    @Override
    public void onSuccess(MessageResponse model) {
        List<PublicMessageReadBean> data = model.getData();
        if (data == null) {
            return;
        }
        boolean hasUnread = false;
        for (PublicMessageReadBean bean : data) {
            if (bean.isUnRead()) {
                hasUnread = true;
                break;
            }
        }
        MessageManager.getInstance().setUnReadCount(model.getUnReadCount());
        presenter.mView.showMessageUnread(hasUnread);
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onComplete() {

    }
}
