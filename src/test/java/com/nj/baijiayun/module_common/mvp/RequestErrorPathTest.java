package com.nj.baijiayun.module_common.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_main.api.MainApi;
import com.nj.baijiayun.module_main.bean.NewBannerBean;
import com.nj.baijiayun.module_main.mvp.contract.HomeView;
import com.nj.baijiayun.module_main.mvp.presenter.HomePresenterFactory;
import com.nj.baijiayun.module_main.mvp.presenter.HomePresenterImpl;
import com.nj.baijiayun.module_public.api.CourseApi;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * submitRequest and BaseObserver as the home presenter's banner request uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestErrorPathTest {

    private BackendServer server;
    /**
     * View callbacks are recorded as strings in call order, and toast entries carry their message.
     */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // Drops any error handler a test set, so it does not catch other tests' errors.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    /** Refreshes the home presenter against the backend and waits for the banner answer. */
    private HomePresenterImpl refreshHome() throws InterruptedException {
        // Points the shared client at this test's server before the presenter asks for its
        // services.
        HttpManager.getInstance().init(server.getBaseUrl());
        // The presenter gets its services through suppliers that read the shared client
        // initialised just above.
        HomePresenterImpl presenter = HomePresenterFactory.create(
                () -> HttpManager.getInstance().getClient().getService(MainApi.class),
                () -> HttpManager.getInstance().getClient().getService(CourseApi.class)).get();
        presenter.attachView(new RecordingView());
        presenter.refresh(true);
        waitForAnswers();
        return presenter;
    }

    private void waitForAnswers() throws InterruptedException {
        // Waits at most 200 rounds of 10 ms, about two seconds, for an error or a banner answer.
        // On timeout it returns quietly and leaves the failure to the caller's assertions.
        for (int i = 0; i < 200 && !(shown.contains("error") || shown.contains("banners")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void errorEnvelopeReachesOnFailWithItsMessage() throws Exception {
        // The banner route answers with an error envelope of code 500. Its message must reach a
        // toast and the error view, and no banners may show.
        server.get("api/app/banner", request -> BackendServer.fail(500, "服务繁忙"));
        refreshHome();
        assertTrue(shown.toString(), shown.contains("toast:服务繁忙") && shown.contains("error"));
        assertTrue(!shown.contains("banners"));
    }

    @Test
    public void detachedViewGetsNoLateAnswer() throws Exception {
        HomePresenterImpl presenter = refreshHome();
        // Forgets the answers to the first refresh so only later callbacks count.
        shown.clear();
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver end up in this handler, and a late answer after detaching
        // must not put one there.
        RxJavaPlugins.setErrorHandler(errors::add);
        presenter.attachView(new RecordingView());
        presenter.refresh(false);
        // Detached right after the request goes out, before the backend can answer.
        presenter.detachView();
        // With nothing expected, this waits out the full two seconds, giving a late answer time to
        // arrive.
        waitForAnswers();
        assertEquals(List.of(), shown);
        assertEquals(List.of(), errors);
    }

    private class RecordingView implements HomeView {
        @Override public void showChannels(List<Object> channels) { shown.add("channels"); }
        @Override public void showBanners(List<NewBannerBean> banners) { shown.add("banners"); }
        @Override public void showHasUnread(boolean hasUnread) { }
        @Override public void loadFinish(boolean success) { }
        @Override public void showLoadView() { }
        @Override public void showContentView() { }
        @Override public void showErrorDataView() { shown.add("error"); }
        @Override public void showToastMsg(String msg) { shown.add("toast:" + msg); }
        @Override public void showToastMsg(int resId) { }
        @Override public void showLoadV() { }
        @Override public void closeLoadV() { }
    }
}
