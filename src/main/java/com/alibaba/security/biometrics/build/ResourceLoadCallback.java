package com.alibaba.security.biometrics.build;

/**
 * Downloads queued resources one after another: each finish or failure starts the next while the
 * queue is not empty.
 */
public class ResourceLoadCallback implements FileDownloader.DownloadCallback {

    public final FaceThemeManager owner;
    public final FileDownloader loader;

    public ResourceLoadCallback(FaceThemeManager owner, FileDownloader loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public void onError(int errorCode, String errorMsg, String errorUrl, int taskId) {
        // A failure does not stop the chain; the next item is still fetched.
        if (FaceThemeManager.getActionQueue(owner) != null
            && FaceThemeManager.getActionQueue(owner).size() > 0) {
            FaceThemeManager.downloadNext(owner, loader);
        }
    }

    @Override
    public void onComplete(String url, String path, int taskId) {
        if (FaceThemeManager.getActionQueue(owner) != null
            && FaceThemeManager.getActionQueue(owner).size() > 0) {
            FaceThemeManager.downloadNext(owner, loader);
        }
    }

}
