package com.alibaba.security.biometrics;

import android.os.Bundle;

import sdk.common.core.base.track.model.TrackLog;

/**
 * 业务方传入的人脸识别结果回调
 */
public interface BiometricsCallback {

    /**
     * 流程结束，errorCode 为 -1 表示用户主动退出
     */
    void onFinish(int errorCode);

    /**
     * 页面关闭
     */
    void onClose(int code, boolean byUser);

    /**
     * 识别成功，bundle 为识别结果
     */
    void onSuccess(Bundle result);

    /**
     * This is the error carrying details in a bundle. The one-argument onError is used only for
     * pre-start check failures.
     */
    void onError(int errorCode, Bundle bundle);

    /**
     * 启动前检查失败（设备不支持、相机不可用、相机权限被拒）
     */
    void onError(int errorCode);

    void onLogData(Bundle bundle);

    void onTrackLog(TrackLog trackLog);

    /**
     * 业务侧已识别的次数
     */
    int getCount();

    /**
     * 业务侧通过广播结束页面后的结果
     */
    void onResult(int code, boolean finished);
}
