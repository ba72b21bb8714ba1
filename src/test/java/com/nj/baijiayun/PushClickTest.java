package com.nj.baijiayun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.nj.baijiayun.module_main.ui.CourseClassifyActivity;
import com.nj.baijiayun.module_main.ui.HomeActivity;
import com.nj.baijiayun.module_main.ui.UserCenterActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    /**
     * Every click sets both an activity and a URL, so each after-open kind has a target. Only the
     * page extra changes what the helper opens.
     */
    private void click(String afterOpen, String page) {
        UMessage msg = new UMessage();
        msg.after_open = afterOpen;
        msg.activity = CourseClassifyActivity.class.getName();
        msg.url = "http://127.0.0.1/notice";
        msg.extra = Map.of("page", page, "course_id", "101");
        PushAgent.getInstance(app).notificationClicked(msg);
    }

    // the named screen is started last, after the default action if the method runs one
    private void assertOpened(String expectedDefault) {
        // The first read gives the named screen, which is started last, and it must carry the
        // course id extra.
        Intent page = shadowApp.getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("101", page.getStringExtra("course_id"));
        if (expectedDefault != null) {
            Intent first = shadowApp.getNextStartedActivity();
            // A URL click opens a view intent with no component, so its action is compared
            // instead.
            assertEquals(expectedDefault, first.getComponent() != null ? first.getComponent().getClassName() : first.getAction());
        }
        // Nothing may remain beyond the one or two expected starts.
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void everyClickHandsTheExtrasToPushHelperWhichOpensTheNamedScreen() {
        // Opening the app defaults to the home screen. An activity click defaults to the class
        // named in the message, and a URL click to a view intent.
        click(UMessage.GO_APP, "user_center");
        assertOpened(HomeActivity.class.getName());
        click(UMessage.GO_ACTIVITY, "user_center");
        assertOpened(CourseClassifyActivity.class.getName());
        click(UMessage.GO_URL, "user_center");
        assertOpened(Intent.ACTION_VIEW);
        // A custom click runs no default, so only the named screen starts.
        click(UMessage.GO_CUSTOM, "user_center");
        assertOpened(null);

        // An unknown page name starts nothing at all.
        click(UMessage.GO_CUSTOM, "nowhere");
        assertNull(shadowApp.getNextStartedActivity());
    }
}
