/*
 * Drains FaceThemeManager's download queue one file at a time: each finished download, whether it
 * succeeded or failed, starts the next queued one with the same loader. A failed file therefore
 * does not halt the chain, and the chain stops once the queue is null or empty.
 */
package com.alibaba.security.biometrics.build;

public class ResourceLoadCallback implements FileDownloader.DownloadCallback {

    public final FaceThemeManager owner;
    public final FileDownloader loader;

    public ResourceLoadCallback(FaceThemeManager owner, FileDownloader loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public void onFailure(int errorCode, String url, String path, int size) {
        if (FaceThemeManager.getDownloadQueueOf(owner) != null
            && FaceThemeManager.getDownloadQueueOf(owner).size() > 0) {
            FaceThemeManager.downloadNextOf(owner, loader);
        }
    }

    @Override
    public void onSuccess(String url, String path, int size) {
        if (FaceThemeManager.getDownloadQueueOf(owner) != null
            && FaceThemeManager.getDownloadQueueOf(owner).size() > 0) {
            FaceThemeManager.downloadNextOf(owner, loader);
        }
    }

}
