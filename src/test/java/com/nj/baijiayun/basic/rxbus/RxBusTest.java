package com.nj.baijiayun.basic.rxbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @After
    public void resetPlugins() {
        // Restores the default schedulers so the io override does not leak into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void registeredConsumerGetsItsTypeOnMainLooperUntilUnregistered() {
        // Subscribing on io is asynchronous; run it in place so the post below is not missed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxBus bus = new RxBus();
        List<String> got = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        Object subscriber = new Object();
        bus.register(subscriber, String.class, s -> {
            got.add(s);
            threads.add(Thread.currentThread());
        });

        // Delivery is posted to the main looper, so nothing arrives before the looper is idled. 42
        // is not a String and never reaches this consumer.
        bus.post("hello");
        bus.post(42);
        assertEquals(0, got.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hello"), got);
        // The consumer ran on the main looper's thread, not on the posting or io thread.
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));

        bus.unregister(new Object());
        bus.post("after");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hello"), got);
    }
}
