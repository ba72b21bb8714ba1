package com.nj.baijiayun.lib_http.client;

/**
 * Holds the app's one HTTP client. The base URL is a setting: the Application reads the string
 * resource {@code http_base_url} and passes it to init; a test passes the backend stand-in's URL.
 */
public class HttpManager {

    private static volatile HttpManager sInstance;

    private HttpClient mClient;

    /**
     * Double-checked locking, where volatile makes the published instance fully visible to other
     * threads.
     */
    public static HttpManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds a new client for this base URL; services fetched afterwards talk to it.
     */
    public HttpManager init(String baseUrl) {
        // Replaces the client, but services already taken from the old one keep using the old URL.
        mClient = new HttpClient(baseUrl);
        return this;
    }

    public HttpClient getClient() {
        // Null until init has been called.
        return mClient;
    }
}
