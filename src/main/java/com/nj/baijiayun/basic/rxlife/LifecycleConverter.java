package com.nj.baijiayun.basic.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

/**
 * Ends a request when its owner is destroyed, so no answer reaches a screen that is gone. Call
 * bind on the main thread.
 */
public class LifecycleConverter {

    public static <T> ObservableConverter<T, Observable<T>> bind(LifecycleOwner owner) {
        return upstream -> upstream.takeUntil(Observable.<Lifecycle.Event>create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                // Only ON_DESTROY ends the stream; all other lifecycle events are ignored.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            // addObserver runs at subscription time, not in bind, so the subscription must also
            // happen on the main thread.
            owner.getLifecycle().addObserver(observer);
            // Removes the observer when takeUntil disposes the trigger, so the lifecycle stops
            // holding it.
            emitter.setCancellable(() -> owner.getLifecycle().removeObserver(observer));
        }));
    }
}
