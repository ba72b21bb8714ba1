package com.nj.baijiayun.module_distribution.api;

import static org.junit.Assert.assertEquals;

import backend.BackendServer;

import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_distribution.bean.DtbItemBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DistributionApiTest {

    private BackendServer server;
    private DistributionApi api;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        api = HttpManager.getInstance().init(server.getBaseUrl()).getClient().getService(DistributionApi.class);
    }

    @After
    public void stopBackend() {
        server.shutdown();
    }

    private static List<Integer> ids(List<DtbItemBean> items) {
        List<Integer> ids = new ArrayList<>();
        for (DtbItemBean item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void listsAreFilteredOrderedAndPaged() {
        assertEquals(8, api.listItems().blockingFirst().getData().size());
        // course type 2 only, dearest first
        assertEquals(List.of(4, 1, 5, 6), ids(api.listCourses(2, "desc", "", "", 1).blockingFirst().getData()));
        // all courses by sales, five a page
        assertEquals(List.of(6, 2, 3, 5, 1), ids(api.listCourses(0, "", "", "desc", 1).blockingFirst().getData()));
        assertEquals(List.of(4), ids(api.listCourses(0, "", "", "desc", 2).blockingFirst().getData()));
        assertEquals(List.of(7, 8), ids(api.listBooks("", "asc", "", 1).blockingFirst().getData()));
    }
}
