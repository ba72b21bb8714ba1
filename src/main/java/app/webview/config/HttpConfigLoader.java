package app.webview.config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one named config from the update server: GET {updateServerUrl}/{name} answers a JSON
 * object whose "v" is the config's version. Reports once, on the manager's worker thread.
 */
class HttpConfigLoader extends ConfigLoader {
    private final String name;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final Executor executor;

    HttpConfigLoader(String name, int connectTimeoutMillis, int readTimeoutMillis, Executor executor) {
        this.name = name;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.executor = executor;
    }

    @Override
    public void update(String updateServerUrl, ConfigUpdateListener listener) {
        // The manager's executor runs this, so the fetch waits behind any task already queued
        // there.
        this.executor.execute(() -> {
            ConfigUpdateListener.UpdateResult result;
            // The status stays 0 when no response code was read, and that case is reported as
            // UNKNOWN_ERROR.
            int status = 0;
            try {
                HttpURLConnection connection = open(updateServerUrl + "/" + this.name, this.connectTimeoutMillis, this.readTimeoutMillis);
                status = connection.getResponseCode();
                // For a non-200 response the body is never read.
                result = status == HttpURLConnection.HTTP_OK ? check(read(connection)) : ConfigUpdateListener.UpdateResult.NOT_AVAIABLE;
            } catch (IOException e) {
                result = ConfigUpdateListener.UpdateResult.UNKNOWN_ERROR;
            }
            listener.onUpdateResult(result, status);
        });
    }

    /**
     * Checks run in order: a blank body gives NULL_DATA, invalid JSON gives ENCODING_ERROR, and an
     * absent or empty "v" gives NO_VERSION. Only the remaining case stores the version.
     */
    private ConfigUpdateListener.UpdateResult check(String body) {
        if (body.trim().isEmpty()) {
            return ConfigUpdateListener.UpdateResult.NULL_DATA;
        }
        try {
            String version = new JSONObject(body).optString("v");
            if (version.isEmpty()) {
                return ConfigUpdateListener.UpdateResult.NO_VERSION;
            }
            // The version changes only on SUCCESS.
            setVersion(version);
            return ConfigUpdateListener.UpdateResult.SUCCESS;
        } catch (JSONException e) {
            return ConfigUpdateListener.UpdateResult.ENCODING_ERROR;
        }
    }

    /**
     * A non-200 response becomes an IOException, so the index caller treats it like a network
     * failure.
     */
    static String get(String url, int connectTimeoutMillis, int readTimeoutMillis) throws IOException {
        HttpURLConnection connection = open(url, connectTimeoutMillis, readTimeoutMillis);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
        }
        return read(connection);
    }

    private static HttpURLConnection open(String url, int connectTimeoutMillis, int readTimeoutMillis) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeoutMillis);
        connection.setReadTimeout(readTimeoutMillis);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            // The body is decoded as UTF-8 whatever the response headers say.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
