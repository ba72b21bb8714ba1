package app.webview.sdk.util;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        // Every message is logged at info level.
        Log.i(tag, msg);
    }
}
