package lib.common.core.base.log;

import android.util.Log;

/**
 * 活体SDK日志工具，对 android.util.Log 的简单封装
 */
public class BiometricsLogger {

    /**
     * One flag covers debug, info and warn. It is on by default.
     */
    private static boolean enabled = true;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * isEnabled, isDebugEnabled and isLoggable all return the same flag.
     */
    public static boolean isDebugEnabled() {
        return enabled;
    }

    public static boolean isLoggable() {
        return enabled;
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null message into "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        // Errors are always logged, even when the flag is off.
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable tr) {
        // The throwable's toString is the message, and the stack trace follows it.
        Log.e(tag, String.valueOf(tr), tr);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, Throwable tr) {
        error(tag, tr);
    }

    public static void logException(String tag, Throwable tr) {
        error(tag, tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logThrowable(String tag, Throwable tr) {
        error(tag, tr);
    }
}
