package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.service.build.Reporter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 页面的埋点入口：事件记入识别服务的 Reporter（同一份日志数据），并在工作线程上交给记录监听
 */
public class Logger {

    public static Logger instance;

    /**
     * 事件接收方，没有监听时事件只写入调试日志
     */
    public Recorder recorder = new Recorder();

    /**
     * A single worker thread keeps onRecord calls in the order the events were recorded.
     */
    public ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Created lazily under synchronization, so every caller shares one Logger and one worker
     * thread.
     */
    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void setManager(BiometricsManager manager) {
        Reporter.getInstance().setManager(manager);
    }

    public Bundle getLogData() {
        return Reporter.getInstance().getLogData();
    }

    /**
     * 记录事件，bundle 可为空
     */
    public void record(String eventId, Bundle bundle) {
        Reporter.getInstance().report(eventId, bundle);
        // A non-null bundle is reused, so the caller's bundle gains a "code" entry. Reporter is
        // called before that entry is added.
        Bundle data = bundle == null ? new Bundle() : bundle;
        data.putString("code", eventId);
        worker.execute(new LogRecordRunnable(this, data));
    }

    /**
     * 记录异常
     */
    public void report(Throwable throwable) {
        Reporter.getInstance().reportException(throwable);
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
