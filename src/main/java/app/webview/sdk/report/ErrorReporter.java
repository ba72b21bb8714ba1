package app.webview.sdk.report;

import app.webview.sdk.util.Logger;

/**
 * Reports the SDK's event codes (6002: a config update round is complete) to the log.
 */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /**
     * This only writes the code to the log under the tag WVErrorReporter.
     */
    public void report(int code) {
        Logger.log("WVErrorReporter", "report " + code);
    }
}
