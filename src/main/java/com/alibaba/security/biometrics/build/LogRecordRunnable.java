/*
 * Runnable that writes each entry of a log bundle to the debug log, then passes the same bundle to
 * the logger's recorder listener.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import lib.common.core.base.log.BiometricsLogger;

import java.util.Set;

/**
 * 真正执行记录的处理
 */
public class LogRecordRunnable implements Runnable {

    /**
     * Logger
     */
    public final Logger logger;

    /**
     * Bundle
     */
    public final Bundle bundle;

    /**
     * @param theLogger Logger instance
     * @param logData   log data
     */
    public LogRecordRunnable(Logger theLogger, Bundle logData) {
        logger = theLogger;
        bundle = logData;
    }

    @Override
    public void run() {
        try {
            BiometricsLogger.debug("ABLogRecorder",
                    "record code=" + bundle.getString("code"));
            if (bundle != null) {
                Set<String> keySet = bundle.keySet();
                for (String key : keySet) {
                    BiometricsLogger.debug("ABLogRecorder",
                            "record key=" + key + ",value=" + bundle.get(key));
                }
            }
            // Either the recorder or its listener may be absent; the record is then only written
            // to the debug log.
            if (logger.recorder != null && logger.recorder.getListener() != null) {
                logger.recorder.getListener().onRecord(bundle);
            }
        } catch (Exception e) {
            // Any exception or error here, including one thrown by the listener, is logged and
            // never reaches the thread running this task.
            BiometricsLogger.error("ABLogRecorder", e);
        } catch (Throwable throwable) {
            BiometricsLogger.error("ABLogRecorder", throwable);
        }
    }
}
