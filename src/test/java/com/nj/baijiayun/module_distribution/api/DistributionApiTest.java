package com.nj.baijiayun.module_distribution.api;

import static org.junit.Assert.assertEquals;

import backend.BackendServer;

import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_distribution.bean.DtbItemBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

    /**
     * Comparing id sets ignores the order the items come in. Duplicate ids would collapse.
     */
    private static Set<Integer> ids(List<DtbItemBean> items) {
        Set<Integer> ids = new HashSet<>();
        for (DtbItemBean item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void eachEndpointAnswersItsItems() {
        // All eight items, whatever their kind.
        assertEquals(8, api.listItems().blockingFirst().getData().size());
        assertEquals(Set.of(1, 4, 5, 6), ids(api.listCourses(2, "", "", "", 1).blockingFirst().getData()));
        // Books only: 7 and 8, none of the course ids.
        assertEquals(Set.of(7, 8), ids(api.listBooks("", "", "", 1).blockingFirst().getData()));
    }
}
