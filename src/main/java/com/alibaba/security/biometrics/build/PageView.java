package com.alibaba.security.biometrics.build;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

import java.util.List;

/**
 * 定义了页面应该实现的接口。
 */
public interface PageView {

    /**
     * setMessage
     *
     * @param msg String
     */
    void setMessage(String msg);

    /**
     * addSurfaceCallback
     *
     * @param callback SurfaceHolder.Callback
     */
    void addSurfaceCallback(SurfaceHolder.Callback callback);

    /**
     * showTips
     */
    void showTips();

    /**
     * showAction
     *
     * @param type DetectActionType
     */
    void showAction(DetectActionType type);

    /**
     * showActions
     *
     * @param message String
     * @param actions List<DetectActionType>
     */
    void showActions(String message, List<DetectActionType> actions);

    /**
     * showActionResult
     *
     * @param action  DetectActionType
     * @param code    int
     * @param message int
     */
    void showActionResult(DetectActionType action, int code, int message);

    /**
     * setProgress
     *
     * @param progress int
     */
    void setProgress(int progress);

    /**
     * dismiss
     */
    void dismiss();

    /**
     * setTitleBarSoundEnable
     */
    void setTitleBarSoundEnable(boolean enable);

    /**
     * setCameraParameters
     *
     * @param parameters Camera.Parameters
     */
    void setCameraParameters(Camera.Parameters parameters);

    /**
     * onDestroy
     */
    void onDestroy();

    /**
     * getSurfaceHolder
     *
     * @return SurfaceHolder
     */
    SurfaceHolder getSurfaceHolder();
}
