/*
 * Counts down once per period on a java.util.Timer thread. start resets remaining, reports it to
 * the listener on the calling thread, cancels any earlier timer and schedules a CountdownTask.
 * That task decrements remaining, reports each value and cancels the timer at zero. start and stop
 * are synchronized on this object, which the task also locks while it updates remaining.
 */
package com.alibaba.security.biometrics.service.build;

import java.util.Timer;

/**
 * 计时器
 */
public class CountdownTimer {

    /**
     * 计时器
     */
    public Timer timer = null;

    /**
     * 最大计时
     */
    public int initialCount = 30;

    /**
     * 剩余时间
     */
    public int remaining = 30;

    /**
     * 延迟（ms）
     */
    public int delay = 1000;

    /**
     * 间隔（ms）
     */
    public int period = 1000;

    /**
     * 回调监听
     */
    public TickListener listener;

    public CountdownTimer(int count) {
        super();
        this.initialCount = count;
        this.remaining = count;
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void reset() {
        remaining = initialCount;
    }

    /**
     * 开始计时
     */
    public synchronized void start() {
        remaining = initialCount;
        if (listener != null) {
            listener.onTick(remaining);
        }
        // stop cancels the previous timer and also resets remaining, so a second start never
        // leaves two tasks ticking.
        stop();
        timer = new Timer();
        timer.schedule(new CountdownTask(this), delay, period);
    }

    /**
     * 停止计时
     */
    public synchronized void stop() {
        remaining = initialCount;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 是否结束
     */
    public boolean isFinished() {
        return remaining == 0;
    }

    /**
     * 计时器回调
     */
    public interface TickListener {
        void onTick(int remaining);
    }
}
