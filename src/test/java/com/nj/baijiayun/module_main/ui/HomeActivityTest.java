package com.nj.baijiayun.module_main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.BackendServer;

import com.nj.baijiayun.R;
import com.nj.baijiayun.lib_http.client.HttpManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // With io work on the trampoline, idling the main looper after setup is enough to see
        // every answer.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = BackendServer.start();
        HttpManager.getInstance().init(server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        server.shutdown();
        RxJavaPlugins.reset();
    }

    /**
     * Every child must be a TextView or the cast throws. This helper is package-visible so
     * CourseClassifyActivityTest can reuse it.
     */
    static List<String> texts(LinearLayout list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Idles the main looper so results posted during setup are applied before any assertion.
     */
    private HomeActivity open() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loggedOutWithoutEnterpriseShowsEnterprisesAndBannersButNoDot() {
        HomeActivity activity = open();

        assertEquals(List.of("新学期课程上线", "安全生产培训"), texts(activity.findViewById(R.id.main_home_banners)));
        // The first entry is the list header. The enterprises follow it.
        assertEquals(List.of("企业列表", "南京建工集团", "江苏电力公司"), texts(activity.findViewById(R.id.main_home_channels)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_home_content).getVisibility());
        // the stand-in holds an unread message: no dot means no message request was made
        assertEquals(View.GONE, activity.findViewById(R.id.main_home_unread).getVisibility());

        // choosing an enterprise shows its classes
        ((LinearLayout) activity.findViewById(R.id.main_home_channels)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the header at index 0, getChildAt(2) is the second enterprise, 江苏电力公司.
        assertEquals(List.of("班级列表", "电工班"), texts(activity.findViewById(R.id.main_home_channels)));
    }

    @Test
    public void loggedInWithEnterpriseShowsItsClassesAndTheUnreadDot() {
        // commit writes synchronously, so the values are stored before the activity reads them.
        // The token is what makes this user logged in.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putInt("enterprise_id", 1).putString("token", "t1").commit();

        HomeActivity activity = open();

        assertEquals(List.of("班级列表", "安全员一班", "安全员二班"), texts(activity.findViewById(R.id.main_home_channels)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_home_unread).getVisibility());
    }

    @Test
    public void failedClassListShowsItsMessage() {
        // An enterprise but no token.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putInt("enterprise_id", 1).commit();
        // Replaces the class route, so the toast must carry the server's message.
        server.get("api/app/class", request -> BackendServer.fail(500, "班级加载失败"));

        open();

        assertEquals("班级加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedBeforeTheClassesArriveDropsTheAnswer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putInt("enterprise_id", 1).commit();
        // the requests wait until the screen is gone; a crash on the main thread lands in the list
        TestScheduler io = new TestScheduler();
        // A TestScheduler holds all io work until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        List<Throwable> crashes = new ArrayList<>();
        // Errors go to the list instead of being thrown, so a late crash becomes a failed
        // assertion.
        RxJavaPlugins.setErrorHandler(crashes::add);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();

        // The screen is fully destroyed before any request is let through.
        controller.pause().stop().destroy();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // The late answers reached a destroyed activity and raised nothing.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void failedRefreshShowsTheErrorStateAndAToast() {
        // With the server down, every request fails. The toast text comes from the client and is
        // only checked for presence.
        server.shutdown();

        HomeActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_home_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_home_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_home_loading).getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
