package app.webview.sdk.util;

import android.content.Context;

/**
 * Key-value storage on the device, one SharedPreferences file per name.
 */
public class StorageUtil {
    private static Context context;

    public static void init(Context context) {
        // The application context is kept, so this static field never holds an activity.
        StorageUtil.context = context.getApplicationContext();
    }

    /**
     * init must run first. apply() writes to disk asynchronously.
     */
    public static void putString(String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
