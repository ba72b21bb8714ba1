package com.nj.baijiayun.module_course.ui.wx.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_public.api.CourseApi;
import com.nj.baijiayun.module_public.bean.PublicCourseBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseSearchSourceTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        HttpManager.getInstance().init(server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        server.shutdown();
    }

    @Test
    public void pageHoldsOnlyCoursesWithTheKeyword() {
        // The supplier resolves the service from the client that init pointed at this test's
        // server in startBackend.
        BaseCourseSearchSource source = CourseSearchSourceFactory
                .create(() -> HttpManager.getInstance().getClient().getService(CourseApi.class)).get();

        // No scheduler is overridden in this class, so blockingFirst waits for the request on
        // whatever thread the source uses.
        List<?> found = source.loadPage("安全", 1).blockingFirst();
        assertEquals(5, found.size());
        for (Object course : found) {
            assertTrue(((PublicCourseBean) course).getTitle().contains("安全"));
        }
        // A page past the last match gives an empty list, not an error.
        assertEquals(0, source.loadPage("安全", 2).blockingFirst().size());
        assertEquals(0, source.loadPage("钢琴", 1).blockingFirst().size());
        // an empty keyword finds all seven courses, five a page
        assertEquals(5, source.loadPage("", 1).blockingFirst().size());
        // Seven courses over pages of five: 5 on page 1 and 2 on page 2.
        assertEquals(2, source.loadPage("", 2).blockingFirst().size());
    }
}
