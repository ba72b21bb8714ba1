package app.webview.config;

public class WebViewConfig {
    public String configVersion = "0";
    /**
     * Default of 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    public long updateIntervalMillis = 5 * 60 * 1000L;
    public int maxConcurrentDownloads = 2;
    public int maxRetryCount = 2;
    public int threadCount = 2;
    public String scheme = "http";
    public String configHost = null;
    public double sampleRate = 1.0D;
    public double samplePercentage = 1.0D;
    public boolean debugEnabled = false;
    public String updateUrl = "";
    public String fallbackUrl = "";
    public boolean updateOnWifiOnly = true;
    public boolean enabled = true;
    public String cacheDirectory = "";
    public String cachePath = "";
    public int connectTimeoutSeconds = 15;
    /**
     * Read timeout is in milliseconds while the connect timeout above is in seconds.
     */
    public int readTimeoutMillis = 3000;
    /**
     * Five days, 5 * 24 * 3600 * 1000 = 432000000 ms, which still fits in an int; raising the day
     * count past 24 overflows.
     */
    public int maxCacheAgeMillis = 5 * 24 * 3600 * 1000;
    public int maxStorageAgeMillis = 5 * 24 * 3600 * 1000;
    public int maxRecords = 10;
    public int maxFailures = 3;
    public String extraParams = "";
    public boolean forceUpdate = false;
    public boolean reportEnabled = true;
    public boolean checkSignature = true;
    /**
     * One comma-separated string with spaces after the commas, so a reader must split and trim it.
     */
    public String supportedVersions = "1.12.11.0, 1.15.15.0, 1.14.13.0, 1.13.12.0";
}
