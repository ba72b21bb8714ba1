package com.nj.baijiayun.module_course.ui.wx.courseDetail;

import static com.nj.baijiayun.module_course.ui.wx.mylearnddetail.MyLearnedCourseDetailActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import backend.BackendServer;

import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_course.R;
import com.nj.baijiayun.module_course.ui.wx.mylearnddetail.MyLearnedCourseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudyLimitCheckTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        // The detail screen sends requests during setup, so the client must point at this server
        // before any screen is opened.
        HttpManager.getInstance().init(server.getBaseUrl());
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    /**
     * Course type is fixed at 2. The tests vary only the course id, its status and the go-to-study
     * flag.
     */
    private static WxCourseDetailActivity open(int courseId, int courseStatus, int goToStudy) {
        Intent intent = new Intent().putExtra(WxCourseDetailActivity.EXTRA_COURSE_ID, courseId)
                .putExtra(WxCourseDetailActivity.EXTRA_COURSE_TYPE, 2)
                .putExtra(WxCourseDetailActivity.EXTRA_COURSE_STATUS, courseStatus)
                .putExtra(WxCourseDetailActivity.EXTRA_GO_TO_STUDY, goToStudy);
        return Robolectric.buildActivity(WxCourseDetailActivity.class, intent).setup().get();
    }

    @Test
    public void openCourseStartsTheStudyScreenAndLimitedOneShowsTheLimitToast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Course 101 with status 1 is open for study, so once the check answers, the click starts
        // the study screen for the same id.
        open(101, 1, 0).findViewById(R.id.course_start_study).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // This also takes the started screen off the queue, so the null check below sees only what
        // course 103 started.
        Intent study = shadowOf(app).getNextStartedActivity();
        assertEquals(MyLearnedCourseDetailActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(101, study.getIntExtra(MyLearnedCourseDetailActivity.EXTRA_COURSE_ID, 0));

        // The backend limits course 103, so the click shows the limit toast and starts no screen.
        open(103, 1, 0).findViewById(R.id.course_start_study).performClick();
        String limit = app.getString(com.nj.baijiayun.module_public.R.string.public_limit);
        waitUntil(() -> limit.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // a finished course the learner may not go back to has no study button
        assertFalse(open(101, 2, 0).findViewById(R.id.course_start_study).isEnabled());
    }
}
