package sdk.common.core.base.track.model;

import java.io.Serializable;

/**
 * 埋点日志记录
 */
public class TrackLog implements Serializable {

    public String layer;

    public String code;

    public String msg;

    public String result;

    public String extra;

    /**
     * Set when the object is created, not when it is sent or printed.
     */
    public long timestamp = System.currentTimeMillis();

    @Override
    public String toString() {
        return "TrackLog{layer=" + layer + ", code=" + code + ", msg=" + msg + ", result=" + result
                + ", extra=" + extra + ", timestamp=" + timestamp + '}';
    }
}
