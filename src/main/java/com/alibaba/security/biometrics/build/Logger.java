package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import lib.common.core.base.log.BiometricsLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 埋点记录器：事件在工作线程上写入日志并交给记录监听
 */
public class Logger {

    private static final String TAG = "ABLogRecorder";

    public static Logger instance;

    /**
     * 事件接收方，没有监听时事件只写入调试日志
     */
    public Recorder recorder = new Recorder();

    /**
     * 识别过程中累计的日志数据
     */
    public Bundle logData = new Bundle();

    public BiometricsManager manager;

    public ExecutorService worker = Executors.newSingleThreadExecutor();

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void setManager(BiometricsManager manager) {
        this.manager = manager;
    }

    public Bundle getLogData() {
        return logData;
    }

    /**
     * 记录事件，bundle 可为空
     */
    public void record(String eventId, Bundle bundle) {
        Bundle data = bundle == null ? new Bundle() : bundle;
        data.putString("eventId", eventId);
        worker.execute(new LogRecordRunnable(this, data));
    }

    /**
     * 记录异常
     */
    public void report(Throwable throwable) {
        BiometricsLogger.logThrowable(TAG, throwable);
        Bundle bundle = new Bundle();
        bundle.putString("code", "exception");
        bundle.putString("msg", String.valueOf(throwable));
        record("exception", bundle);
    }

    public static class Recorder {

        public OnRecordListener listener;

        public OnRecordListener getListener() {
            return listener;
        }
    }

    public interface OnRecordListener {
        void onRecord(Bundle bundle);
    }
}
