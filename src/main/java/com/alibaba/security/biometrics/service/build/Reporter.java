package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.params.ConfigInterface;

import lib.common.core.base.log.BiometricsLogger;

/**
 * 埋点记录器（页面层的 Logger 记录到这里）：按事件号记录事件参数，汇总到日志数据中，供结果回调带出
 */
public class Reporter {

    private static Reporter instance;

    public final Bundle logData = new Bundle();

    public ConfigInterface manager;

    public long reportInterval = 1000;

    public long lastReportTime;

    public static synchronized Reporter getInstance() {
        if (instance == null) {
            instance = new Reporter();
        }
        return instance;
    }

    public void setManager(ConfigInterface manager) {
        this.manager = manager;
    }

    /**
     * 记录事件，params 可为 null
     */
    public synchronized void report(String eventId, Bundle params) {
        // A copy, so the code and time keys never touch the caller's bundle.
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("code", eventId);
        event.putLong("time", System.currentTimeMillis());
        // Keyed by event id, so a repeated event replaces the earlier one and only the last is
        // kept.
        logData.putBundle(eventId, event);
        BiometricsLogger.debug("ABLogRecorder", "record code=" + eventId);
    }

    public synchronized void reportException(Throwable tr) {
        BiometricsLogger.error("ABLogRecorder", tr);
        // getInt gives 0 for a missing key, so the first exception counts as 1.
        logData.putInt("exceptions", logData.getInt("exceptions") + 1);
        logData.putString("lastException", String.valueOf(tr));
    }

    public synchronized void clear() {
        logData.clear();
    }

    /**
     * This is the live bundle. FinishState and StateHelper copy it before handing it out.
     */
    public synchronized Bundle getLogData() {
        return logData;
    }

    public long getReportInterval() {
        return reportInterval;
    }

    public long getLastReportTime() {
        return lastReportTime;
    }

    public void setLastReportTime(long lastReportTime) {
        this.lastReportTime = lastReportTime;
    }
}
