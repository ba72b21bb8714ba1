package com.nj.baijiayun.module_main.ui;

import static backend.BackendServer.ok;
import static com.nj.baijiayun.module_main.ui.HomeActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.nj.baijiayun.R;
import com.nj.baijiayun.lib_http.client.HttpManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CourseClassifyActivityTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        server.shutdown();
        // Without this reset, the trampoline handler set in the test would stay in place for later
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void firstShowLoadsClassesAndTypesAndLaterShowsSendNoRequest() throws Exception {
        // Set before the server starts and the activity is built, so requests run synchronously on
        // the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = BackendServer.start();
        HttpManager.getInstance().init(server.getBaseUrl());
        AtomicInteger requests = new AtomicInteger();
        // Replaces the route only to count calls. It still answers with the same courseClassify
        // object.
        server.get("api/app/courseClassify", r -> {
            requests.incrementAndGet();
            return ok(server.object("courseClassify"));
        });

        ActivityController<CourseClassifyActivity> controller =
                Robolectric.buildActivity(CourseClassifyActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A second show of the screen. It must reuse the loaded data.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        CourseClassifyActivity activity = controller.get();
        assertEquals(List.of("安全生产", "职业技能"), texts(activity.findViewById(R.id.main_classify_attrs)));
        assertEquals(List.of("直播课", "录播课", "音频课"), texts(activity.findViewById(R.id.main_classify_types)));
        // Only the first show fetched the data, even though both lists are filled.
        assertEquals(1, requests.get());
    }
}
