package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;
import com.alibaba.security.biometrics.service.detect.DetectContext;
import media.video.recorder.api.callback.OnVideoFileListener;

/**
 * Bridges the recorder's file notification back into FailVideoSaver. It carries the error code
 * and extras that were captured when recording started.
 */
public class VideoFileCallback implements OnVideoFileListener {

    public final FailVideoSaver owner;
    public final int               errorCode;
    public final Bundle            extras;

    public VideoFileCallback(FailVideoSaver owner, int errorCode, Bundle extras) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    // 记录视频文件路径后继续处理
    @Override
    public void onVideoFile(String videoPath) {
        // The path is written into the shared face result first, so that onVideoSaved and
        // everything after it already see it.
        DetectContext.getInstance().getFaceResult().setVideoF(videoPath);
        // Passes along the same errorCode and extras that were given when this callback was
        // created.
        FailVideoSaver.onVideoSaved(owner, errorCode, extras);
    }
}
