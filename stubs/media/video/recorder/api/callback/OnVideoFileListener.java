package media.video.recorder.api.callback;

/**
 * Stand-in for the outside video recorder library's callback (the library is not available):
 * told the path of the file once it is written, or null when writing failed.
 */
public interface OnVideoFileListener {
    void onVideoFile(String path);
}
