/*
 * Acts as an app-wide event bus. post pushes any object into a serialized PublishSubject, and
 * toObservable exposes it as a buffered Flowable filtered to one event type. register subscribes a
 * consumer with subscription on io and delivery on the main thread, routes errors to
 * RxErrorConsumer, and files the Disposable under the subscriber's class name; unregister disposes
 * that whole group. A subscriber only receives events posted after it subscribes, since
 * PublishSubject does not replay.
 */
package com.nj.baijiayun.basic.rxbus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

public class RxBus {

    private static volatile RxBus instance;
    /**
     * Serialized so that post may be called from several threads without overlapping onNext calls.
     */
    private final Subject<Object> bus;
    /**
     * Created on the first addSubscription call. It is keyed by class name, so all objects of one
     * class share a single CompositeDisposable.
     */
    private HashMap<String, CompositeDisposable> subscriptionsByName;

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public RxBus() {
        bus = PublishSubject.create().toSerialized();
    }

    public void unregister(Object subscriber) {
        if (subscriptionsByName == null) {
            return;
        }
        // Disposing the group cancels the subscriptions added for every object of this class, not
        // only for this subscriber.
        String key = subscriber.getClass().getName();
        if (!subscriptionsByName.containsKey(key)) {
            return;
        }
        if (subscriptionsByName.get(key) != null) {
            subscriptionsByName.get(key).dispose();
        }
        subscriptionsByName.remove(key);
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    // 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
    public <T> Flowable<T> toObservable(Class<T> eventType) {
        // BUFFER queues events without limit when a subscriber falls behind. ofType keeps only
        // events that are instances of eventType or its subclasses.
        return bus.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType);

    }

    public <T> Disposable subscribeEvent(Class<T> eventType, Consumer<T> onNext, Consumer<Throwable> onError){
        // Subscription work runs on the io scheduler and results are observed on
        // the main thread; the returned handle must be stored to dispose it later.
        return toObservable(eventType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext,onError);
    }

    public void addSubscription(Object subscriber, Disposable subscription) {
        if (subscriptionsByName == null) {
            subscriptionsByName = new HashMap<>();
        }
        String key = subscriber.getClass().getName();
        if (subscriptionsByName.get(key) != null) {
            subscriptionsByName.get(key).add(subscription);
        } else {
            CompositeDisposable compositeSubscription = new CompositeDisposable();
            compositeSubscription.add(subscription);
            subscriptionsByName.put(key, compositeSubscription);
        }
    }

    public <T> void register(Object subscriber, Class<T> eventType, Consumer<T> onNext) {
        Disposable disposable = this
                .subscribeEvent(eventType,onNext,new RxErrorConsumer(this));
        addSubscription(subscriber, disposable);
    }
}
