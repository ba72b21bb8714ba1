/*
 * Mutable holder for one detection attempt: the retry count, a score that stays -1.0f until it is
 * set, and a done flag.
 */
package com.alibaba.security.biometrics.build;

/**
 * 当前检测状态
 */

public class DetectState {
    public int retryCount = 0;
    public float score = -1.0f;
    public boolean done = false;

    /**
     * 重试次数
     *
     * @param retryCount
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 预览画面是否已就绪
     *
     * @param done
     */
    public void setDone(boolean done) {
        this.done = done;
    }
}
