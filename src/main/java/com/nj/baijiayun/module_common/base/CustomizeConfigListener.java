package com.nj.baijiayun.module_common.base;

import io.reactivex.disposables.Disposable;

/**
 * A BaseObserver whose subclasses only need onSuccess and onFail.
 */
public abstract class CustomizeConfigListener<T extends BaseResponse> extends BaseObserver<T> {

    /**
     * Empty on purpose; a subclass that needs the Disposable overrides this, as the video play
     * screen does.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onPreRequest() {
    }

    @Override
    public void onComplete() {
    }
}
