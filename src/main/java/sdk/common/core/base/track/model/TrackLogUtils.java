package sdk.common.core.base.track.model;

/**
 * TrackLog 工厂
 */
public class TrackLogUtils {

    public static TrackLog createSdkExceptionLog(String msg) {
        // Detail and extra default to empty strings, not null.
        return createSdkExceptionLog(msg, "", "");
    }

    public static TrackLog createSdkExceptionLog(String msg, String detail, String extra) {
        TrackLog log = new TrackLog();
        // Layer and code are fixed for every SDK exception log.
        log.layer = "sdk";
        log.code = "exception";
        log.msg = msg;
        log.result = detail;
        log.extra = extra;
        return log;
    }
}
