package app.webview.config;

import app.webview.sdk.monitor.ConfigStatsListener;
import app.webview.sdk.monitor.MonitorRegistry;
import app.webview.sdk.report.ErrorReporter;
import app.webview.sdk.util.Logger;
import app.webview.sdk.util.StorageUtil;

class ConfigUpdateCallback implements ConfigUpdateListener {
    final ConfigManager manager;
    final ConfigLoader loader;
    final String configName;
    final String version;
    final long startTime;
    final ConfigManager.ConfigSource source;

    ConfigUpdateCallback(ConfigManager manager, ConfigLoader loader, String configName, String version, long startTime, ConfigManager.ConfigSource source) {
        this.manager = manager;
        this.loader = loader;
        this.configName = configName;
        this.version = version;
        this.startTime = startTime;
        this.source = source;
    }

    @Override
    public void onUpdateResult(ConfigUpdateListener.UpdateResult result, int statusCode) {
        // Cleared first so the loader can start another update even if reporting below throws.
        this.loader.setUpdating(false);
        this.manager.completedCount++;
        // Once every loader has reported, restart the count and report the round
        if (this.manager.completedCount >= this.manager.loaders.size()) {
            this.manager.completedCount = 0;
            ErrorReporter.getInstance().report(6002);
        }

        boolean success = ConfigUpdateListener.UpdateResult.SUCCESS.equals(result);
        ConfigStatsListener listener = MonitorRegistry.statsListener;

        if (success) {
            // The new version is persisted under wv_main_config only on SUCCESS; failures leave the
            // stored value unchanged.
            StorageUtil.putString("wv_main_config", this.configName, this.version);
            if (listener != null) {
                listener.onUpdateSuccess(this.configName);
            }
        } else if (listener != null) {
            String message = this.configName + ":" + this.version + ":" + result;
            // The failure code is the enum ordinal, so reordering UpdateResult changes reported
            // codes.
            listener.onUpdateFailure(this.configName, result.ordinal(), message);
        }

        if (listener != null) {
            long duration = System.currentTimeMillis() - startTime;
            // The source ordinal and a 1/0 success flag are reported alongside elapsed
            // milliseconds since startTime.
            listener.onUpdateStats(configName, source.ordinal(), duration, success ? 1 : 0, statusCode);
        }

        Logger.log("WVConfigManager", "isUpdateSuccess " + this.configName + " : " + result);

    }
}
