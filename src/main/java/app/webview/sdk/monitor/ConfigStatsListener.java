package app.webview.sdk.monitor;

/**
 * Told of each config update: success or failure, then the round's stats.
 */
public interface ConfigStatsListener {
    void onUpdateSuccess(String name);

    void onUpdateFailure(String name, int code, String message);

    /**
     * This is called after onUpdateSuccess or onUpdateFailure for the same config.
     */
    void onUpdateStats(String name, int source, long durationMs, int success, int statusCode);
}
