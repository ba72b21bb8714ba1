package com.nj.baijiayun.module_main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.alibaba.security.biometrics.LivenessDevice;

import com.nj.baijiayun.R;
import com.nj.baijiayun.lib_http.client.HttpManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = BackendServer.start();
        HttpManager.getInstance().init(server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        server.shutdown();
        RxJavaPlugins.reset();
    }

    private UserCenterActivity open() {
        UserCenterActivity activity = Robolectric.setupActivity(UserCenterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(UserCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithTheUserPointsAndUnreadDot() {
        UserCenterActivity activity = open();

        assertEquals("张三", text(activity, R.id.main_user_name));
        // The label uses a full-width colon.
        assertEquals("积分：120", text(activity, R.id.main_user_integral));
        assertEquals("签到", text(activity, R.id.main_user_sign));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_user_unread).getVisibility());
    }

    @Test
    public void signingInAddsPointsOncePerDay() {
        UserCenterActivity activity = open();

        activity.findViewById(R.id.main_user_sign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 120 plus 5 for the sign-in.
        assertEquals("积分：125", text(activity, R.id.main_user_integral));
        assertEquals("已签到", text(activity, R.id.main_user_sign));
        assertFalse(activity.findViewById(R.id.main_user_sign).isEnabled());

        // Calls the presenter directly, past the disabled button. A second sign-in on the same day
        // must leave the points at 125.
        activity.mPresenter.sign();
        UserCenterActivity reopened = open();
        assertEquals("积分：125", text(reopened, R.id.main_user_integral));
        assertEquals("已签到", text(reopened, R.id.main_user_sign));
        // Checks the server's own state, not only what the screen shows.
        assertEquals(125, server.object("user").get("integral").getAsInt());
    }

    @Test
    public void passedIdentityCheckMarksTheUserVerified() {
        LivenessDevice device = new LivenessDevice();
        UserCenterActivity activity = open();

        activity.findViewById(R.id.main_user_auth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Passing the page opened by the click must lead to a check request that marks the user
        // verified.
        device.passCheck(device.openCheckPage());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(server.object("user").get("verified").getAsBoolean());
        assertTrue(server.array("auths").get(0).getAsJsonObject().get("passed").getAsBoolean());
        assertEquals("已认证", text(activity, R.id.main_user_auth));
        assertFalse(activity.findViewById(R.id.main_user_auth).isEnabled());
    }

    @Test
    public void failedUserInfoRequestIsOnlyLogged() {
        // Every request made while opening will fail.
        server.shutdown();

        UserCenterActivity activity = open();

        assertEquals("", text(activity, R.id.main_user_name));
        // The failure shows no toast and does not close the screen.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The only trace of the failure is this log line under the Logger tag.
        assertTrue(ShadowLog.getLogsForTag("Logger").stream().anyMatch(l -> l.msg.startsWith("onFail--->")));
    }
}
