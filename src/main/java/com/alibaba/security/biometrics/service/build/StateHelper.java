package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.service.detect.DetectContext;

/**
 * 把状态机的结果和错误转为监听回调
 */
public class StateHelper {

    /**
     * 长时间未检测到人脸
     */
    public static final int ERROR_NO_FACE = -10201;

    /**
     * 动作超时未完成
     */
    public static final int ERROR_ACTION_TIMEOUT = -10206;

    public final StateMachine machine;

    public StateHelper(StateMachine machine) {
        this.machine = machine;
    }

    /**
     * 结束本次检测并以错误码回调 BundleListener（K_ERROR_CODE），只回调一次
     */
    public void notifyError(int code) {
        DetectContext context = DetectContext.getInstance();
        // Check and set make this run only once. It also stops a later 887 in FinishState from
        // reporting success after an error.
        if (context.isFinished()) {
            return;
        }
        context.setFinished(true);
        Bundle bundle = new Bundle();
        bundle.putInt("K_ERROR_CODE", code);
        bundle.putSerializable("K_RESULT_DATA", context.getFaceResult());
        bundle.putBundle("K_RESULT_LOG_DATA", new Bundle(Reporter.getInstance().getLogData()));
        // With a fail video, the callback and 998 wait until FailVideoSaver.onVideoSaved.
        if (machine.getService().getParams().needFailVideo) {
            machine.failVideoSaver.saveFailVideo(code, bundle);
            return;
        }
        notifyBundle(code, bundle);
        machine.sendEmptyMessage(998);
    }

    public void notifyBundle(int code, Bundle bundle) {
        ServiceMessenger messenger = machine.getService().getMessenger();
        // Sent to the service as message 13 with code and bundle. Code 0 means success.
        messenger.sendMessage(messenger.obtainMessage(13, new BundlePayload(code, bundle)));
    }
}
