package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;

/**
 * 失败视频：出错时先保存本次检测的视频，保存后再回调错误
 */
public class FailVideoSaver {

    public final StateMachine machine;

    public FailVideoSaver(StateMachine machine) {
        this.machine = machine;
    }

    /**
     * The error callback waits for the recorder. It and message 998 are sent only from
     * onVideoSaved.
     */
    public void saveFailVideo(int code, Bundle extras) {
        machine.videoRecorder.save("fail", new VideoFileCallback(this, code, extras));
    }

    /**
     * Static so that VideoFileCallback can call it with the code and extras it stored.
     */
    public static void onVideoSaved(FailVideoSaver owner, int errorCode, Bundle extras) {
        owner.machine.getStateHelper().notifyBundle(errorCode, extras);
        owner.machine.sendEmptyMessage(998);
    }
}
