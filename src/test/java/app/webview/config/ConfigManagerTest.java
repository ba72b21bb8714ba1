package app.webview.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.webview.sdk.monitor.ConfigStatsListener;
import app.webview.sdk.monitor.MonitorRegistry;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    /**
     * Each test gets a fresh backend and a fresh instance of this class, so events start empty.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final List<Integer> reportsAtStats = new ArrayList<>();
    private CountDownLatch stats;
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() throws Exception {
        // The listener field is static, so clearing it keeps one test's listener out of the next.
        MonitorRegistry.statsListener = null;
        backend.shutdown();
    }

    private ConfigManager roundOver(String... names) throws Exception {
        // Waits for one stats report per loader name.
        return round(manager(names), names.length);
    }

    private ConfigManager manager(String... names) {
        WebViewConfig config = new WebViewConfig();
        // Points the update request at the test backend.
        config.updateUrl = backend.getBaseUrl() + "webview/config";
        MonitorRegistry.statsListener = new ConfigStatsListener() {
            @Override
            public void onUpdateSuccess(String name) {
                events.add("ok " + name);
            }

            @Override
            public void onUpdateFailure(String name, int code, String message) {
                events.add("fail " + name + " " + code);
            }

            @Override
            public void onUpdateStats(String name, int source, long durationMs, int success, int statusCode) {
                events.add("stats " + name + " " + source + " " + success + " " + statusCode);
                // Records how many error reports were logged at each stats call, so the test can
                // check when the round-end report comes.
                reportsAtStats.add(ShadowLog.getLogsForTag("WVErrorReporter").size());
                stats.countDown();
            }
        };
        return new ConfigManager(context, config, names);
    }

    private ConfigManager round(ConfigManager manager, int reports) throws Exception {
        // The latch counts one stats call per expected report; fewer within 10 seconds fails the
        // test.
        stats = new CountDownLatch(reports);
        manager.updateConfig(ConfigManager.ConfigSource.MANUAL);
        assertTrue(stats.await(10, TimeUnit.SECONDS));
        return manager;
    }

    private SharedPreferences stored() {
        // Stored versions live in this preferences file, keyed by loader name.
        return context.getSharedPreferences("wv_main_config", Context.MODE_PRIVATE);
    }

    @Test
    public void roundStoresEachAnnouncedVersionAndTellsStatsListener() throws Exception {
        ConfigManager manager = roundOver("main", "domain");

        assertEquals("3", stored().getString("main", null));
        assertEquals("2", stored().getString("domain", null));
        assertEquals("2", manager.loaders.get("domain").getVersion());
        // The order is success then stats for each loader, in the order the names were given.
        assertEquals(List.of("ok main", "stats main 1 1 200", "ok domain", "stats domain 1 1 200"), events);
    }

    @Test
    public void failingLoaderLeavesStoredValueAndReportsFailureOrdinal() throws Exception {
        // Seeds an old version to show that a failed update leaves it in place.
        stored().edit().putString("missing", "1").commit();

        roundOver("missing");

        assertEquals("1", stored().getString("missing", null));
        // The failure code is the UpdateResult ordinal. The stats show success 0 with HTTP status
        // 404.
        assertEquals(List.of("fail missing " + ConfigUpdateListener.UpdateResult.NOT_AVAIABLE.ordinal(), "stats missing 1 0 404"), events);
    }

    @Test
    public void lastReportOfRoundRestartsCountAndReports6002() throws Exception {
        ConfigManager manager = roundOver("main", "domain");

        assertEquals(0, manager.completedCount);
        // The first stats call saw 0 reports and the second saw 1. The report is logged once the
        // last loader finishes, before its stats call, and the count resets to 0.
        assertEquals(List.of(0, 1), reportsAtStats);
        assertEquals("report 6002", ShadowLog.getLogsForTag("WVErrorReporter").get(0).msg);
    }

    @Test
    public void loaderStillUpdatingIsLeftOutOfTheRound() throws Exception {
        ConfigManager manager = manager("main", "domain");
        // A loader already updating is skipped, so only one stats report is awaited.
        manager.loaders.get("domain").setUpdating(true);

        round(manager, 1);

        assertEquals(List.of("ok main", "stats main 1 1 200"), events);
        // The count stays at 1 of 2, so the round does not end and nothing is reported.
        assertEquals(1, manager.completedCount);
        assertTrue(ShadowLog.getLogsForTag("WVErrorReporter").isEmpty());
    }
}
