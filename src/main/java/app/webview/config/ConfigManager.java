package app.webview.config;

import android.content.Context;

import app.webview.sdk.util.Logger;
import app.webview.sdk.util.StorageUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the named WebView configs up to date. An update round reads the update server's index
 * ({"name": "version", ...} at WebViewConfig.updateUrl), then has each config's loader fetch that
 * config; once a fetch succeeds its callback stores the announced version under wv_main_config.
 * The round and every loader run on one worker thread, so the callbacks never overlap.
 */
public class ConfigManager {
    public enum ConfigSource {
        STARTUP,
        MANUAL
    }

    /**
     * Insertion order is kept, so a round visits loaders in the order the names were passed. A
     * repeated name replaces the earlier loader.
     */
    final Map<String, ConfigLoader> loaders = new LinkedHashMap<>();
    int completedCount = 0;
    private final WebViewConfig config;
    /**
     * Rounds and every loader's fetch share this one queue. The daemon thread does not keep the
     * process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WVConfigManager");
        thread.setDaemon(true);
        return thread;
    });

    public ConfigManager(Context context, WebViewConfig config, String... configNames) {
        StorageUtil.init(context);
        this.config = config;
        for (String name : configNames) {
            // The connect timeout is configured in seconds and the read timeout in milliseconds.
            // For example, 10 s becomes 10000 ms.
            this.loaders.put(name, new HttpConfigLoader(name, config.connectTimeoutSeconds * 1000, config.readTimeoutMillis, this.executor));
        }
    }

    /**
     * Starts an update round: each loader not already updating is marked and reports once.
     */
    public void updateConfig(ConfigSource source) {
        this.executor.execute(() -> {
            JSONObject index;
            try {
                index = new JSONObject(HttpConfigLoader.get(this.config.updateUrl, this.config.connectTimeoutSeconds * 1000, this.config.readTimeoutMillis));
            } catch (IOException | JSONException e) {
                Logger.log("WVConfigManager", "update index not read: " + e);
                return;
            }
            for (Map.Entry<String, ConfigLoader> entry : this.loaders.entrySet()) {
                ConfigLoader loader = entry.getValue();
                // A loader still busy from an earlier round is skipped, so it reports only once.
                if (loader.isUpdating()) {
                    continue;
                }
                // A name missing from the index keeps the loader's current version.
                String version = index.optString(entry.getKey(), loader.getVersion());
                // The flag is set before the fetch is queued. The fetch runs only after this round
                // task returns.
                loader.setUpdating(true);
                loader.update(this.config.updateUrl, new ConfigUpdateCallback(this, loader, entry.getKey(), version, System.currentTimeMillis(), source));
            }
        });
    }
}
