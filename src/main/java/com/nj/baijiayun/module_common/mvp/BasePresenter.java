package com.nj.baijiayun.module_common.mvp;

import com.nj.baijiayun.module_common.base.BaseObserver;
import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_common.rx.RxTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the requests started for it. The screen attaches itself with
 * attachView and calls detachView when it goes away, which disposes the requests still running.
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * Null before attachView and after detachView, so a callback that arrives later finds no view.
     */
    public V mView;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        // clear disposes the running requests but keeps the container usable, so the presenter can
        // be attached again.
        mDisposables.clear();
        mView = null;
    }

    public void addSubscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * Tells the observer that the request starts, then runs it on the io scheduler and delivers the
     * answer on the main thread. The request is held for detachView to dispose.
     */
    protected <T extends BaseResponse> void submitRequest(Observable<T> observable, BaseObserver<T> observer) {
        observer.onPreRequest();
        // onPreRequest runs on the calling thread before subscribing, and doOnSubscribe puts the
        // Disposable in the set that detachView clears.
        observable.compose(RxTransformer.applySchedulers()).doOnSubscribe(this::addSubscribe).subscribe(observer);
    }
}
