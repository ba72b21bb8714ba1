package com.alibaba.security.biometrics.service.build;

import java.util.TimerTask;

/**
 * 计时任务
 */
public class CountdownTask extends TimerTask {

    public final CountdownTimer owner;

    public CountdownTask(CountdownTimer owner) {
        super();
        this.owner = owner;
    }

    /**
     * Runs on the Timer thread, so onTick is not on the main thread.
     */
    @Override
    public void run() {
        int remaining;
        // Locked against start and stop on the main thread, so the timer checked is the one
        // cancelled.
        synchronized (owner) {
            owner.remaining--;
            // Reaching zero clamps remaining and cancels the timer, so the last tick reports 0 once.
            if (owner.remaining <= 0) {
                owner.remaining = 0;
                if (owner.timer != null) {
                    owner.timer.cancel();
                    owner.timer = null;
                }
            }
            remaining = owner.remaining;
        }
        if (owner.listener != null) {
            owner.listener.onTick(remaining);
        }
    }

}
