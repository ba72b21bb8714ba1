package com.alibaba.security.biometrics.service.build;

import android.os.Message;

/**
 * 状态机的状态：进入、退出时的处理，以及消息处理（返回 true 表示已处理）
 */
public abstract class State implements SensorStateCallback {

    public void enter() {
    }

    public void exit() {
    }

    /**
     * 默认不处理
     */
    public boolean handleMessage(Message msg) {
        // Returning false makes StateMachine.dispatch pass the message to the default state.
        return false;
    }

    /**
     * 复位
     */
    public void reset() {
    }

    /**
     * 释放资源
     */
    public void release() {
    }
}
