package sdk.core.common.util.media;

import media.video.recorder.api.callback.OnVideoFileListener;

/**
 * 视频保存完成回调，与录制库的文件回调为同一回调
 */
public interface VideoSaveListener extends OnVideoFileListener {

    void onVideoSaved(String path);

    @Override
    default void onVideoFile(String path) {
        onVideoSaved(path);
    }
}
