package com.nj.baijiayun.module_common.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxTransformer {

    //io 线程请求，主线程回调
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn moves the whole upstream to io, while observeOn moves only the downstream
        // callbacks to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
