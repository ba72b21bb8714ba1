package com.alibaba.security.biometrics.service.build;

import android.os.Message;

/**
 * 监听消息的发送端
 */
public interface MessageSink {

    Message obtainMessage(int code);

    Message obtainMessage(int code, Object payload);

    void sendMessage(Message message);
}
