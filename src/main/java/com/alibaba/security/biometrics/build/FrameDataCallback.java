package com.alibaba.security.biometrics.build;

/**
 * 视频帧数据回调
 */
public interface FrameDataCallback {
    /**
     * 接收视频帧数据
     *
     * @param data 视频帧数据
     */
    void onFrame(byte[] data);

}
