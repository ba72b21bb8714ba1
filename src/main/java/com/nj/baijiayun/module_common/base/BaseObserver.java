package com.nj.baijiayun.module_common.base;

import com.nj.baijiayun.module_common.exception.ApiExceptionHandler;

import io.reactivex.Observer;

/**
 * A successful envelope goes to onSuccess; an error envelope and a failed request go to onFail
 * with the message to show.
 */
public abstract class BaseObserver<T extends BaseResponse> implements Observer<T> {

    public abstract void onPreRequest();

    public abstract void onSuccess(T t);

    public abstract void onFail(Exception e);

    @Override
    public void onNext(T t) {
        // onSubscribe and onComplete are left to subclasses.
        if (t.isSuccess()) {
            onSuccess(t);
        } else {
            // The server's msg becomes the exception message; a null msg gives an exception with a
            // null message.
            onFail(new Exception(t.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(ApiExceptionHandler.handle(e));
    }
}
