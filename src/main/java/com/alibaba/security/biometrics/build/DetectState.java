package com.alibaba.security.biometrics.build;

/**
 * 当前检测状态
 */

public class DetectState {
    /**
     * Starts as score -1 and not done, so a real score can be told apart from an unset one.
     */
    public int state = 0;
    public float score = -1.0f;
    public boolean done = false;

    /**
     * 标识状态码
     *
     * @param state
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * 是否完成所有检测
     *
     * @param done
     */
    public void setDone(boolean done) {
        this.done = done;
    }
}
