package com.nj.baijiayun.basic.rxbus;

import h.a.b.c_2;
import h.a.g_2;
import h.a.k.e_2;

import java.util.HashMap;

public class RxBus {

    private static volatile RxBus instance;
    private final e_2<Object> bus;
    /**
     * Keyed by the subscriber's class name, so two objects of the same class share one group and
     * one unregister disposes both.
     */
    private HashMap<String, h.a.b.b_2> subscriptionsByName;

    public static RxBus getInstance() {
        // Double-checked locking; the volatile field makes the published instance visible to other
        // threads.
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
        bus = h.a.k.b_2.b().a();
    }

    public void unregister(Object object) {
        if (subscriptionsByName == null) {
            return;
        }
        // Only the class name is used, not the object identity.
        String key = object.getClass().getName();
        if (!subscriptionsByName.containsKey(key)) {
            return;
        }
        if (subscriptionsByName.get(key) != null) {
            subscriptionsByName.get(key).dispose();
        }
        subscriptionsByName.remove(key);
    }

    public void post(Object obj) {
        bus.onNext(obj);
    }

    // 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
    public <T> g_2<T> toObservable(Class<T> eventType) {
        // Events are buffered under backpressure and filtered to eventType before delivery.
        return bus.toFlowable(h.a.a_2.BUFFER).b(eventType);

    }

    public <T> c_2 subscribeEvent(Class<T> eventType, h.a.d.g_2<T> onNext, h.a.d.g_2<Throwable> onError){
        // Subscription work runs on the h.a.j.b_2 scheduler and results are observed on
        // h.a.a.b.b_2; the returned handle must be stored to dispose it later.
        return toObservable(eventType).b(h.a.j.b_2.b()).a(h.a.a.b.b_2.a()).a(onNext,onError);
    }

    public void addSubscription(Object o, c_2 subscription) {
        // The map is created lazily on first use and is not synchronized.
        if (subscriptionsByName == null) {
            subscriptionsByName = new HashMap<>();
        }
        String key = o.getClass().getName();
        // A second subscription for the same class is added to the existing group.
        if (subscriptionsByName.get(key) != null) {
            subscriptionsByName.get(key).b(subscription);
        } else {
            h.a.b.b_2 compositeSubscription = new h.a.b.b_2();
            compositeSubscription.b(subscription);
            subscriptionsByName.put(key, compositeSubscription);
        }
    }

    /**
     * Errors are only logged by RxErrorConsumer; call unregister with an object of the same class
     * to dispose.
     */
    public <T> void register(Object object, Class<T> eventType, h.a.d.g_2<T> onNext) {
        c_2 disposable = this
                .subscribeEvent(eventType,onNext,new RxErrorConsumer(this));
        addSubscription(object, disposable);
    }
}
