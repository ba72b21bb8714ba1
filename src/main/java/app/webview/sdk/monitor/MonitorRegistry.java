package app.webview.sdk.monitor;

/**
 * Where the embedding app registers its monitors; null while none is registered.
 */
public class MonitorRegistry {
    /**
     * Callers must null-check this, since it stays null until assigned.
     */
    public static ConfigStatsListener statsListener;
}
