package app.webview.config;

public interface ConfigUpdateListener {
    void onUpdateResult(ConfigUpdateListener.UpdateResult result, int status);

    /**
     * Callers report result.ordinal(); add new values at the end only.
     */
    enum UpdateResult {
        SUCCESS,
        UPDATE_DISABLED,
        UPDATE_CANCELED,
        NULL_DATA,
        ENCODING_ERROR,
        NOT_AVAIABLE,
        NO_VERSION,
        UNKNOWN_ERROR,
        UPDATE_COUNT_LIMIT,
        NETWORK_NOT_SUPPORT
    }
}
