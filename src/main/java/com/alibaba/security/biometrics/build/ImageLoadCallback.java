/*
 * Download callback that decodes the saved file into a Bitmap and hands it, with the target view,
 * to FaceThemeManager. decodeFile gives null for an undecodable file, and that null is passed on.
 * Failures are ignored, so the view keeps what it showed.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public class ImageLoadCallback implements FileDownloader.DownloadCallback {

    public final FaceThemeManager owner;
    public final View imageView;

    public ImageLoadCallback(FaceThemeManager owner, View imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(String url, String path, int size) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        FaceThemeManager.applyBitmapOf(owner, imageView, bitmap);
    }

    @Override
    public void onFailure(int errorCode, String url, String path, int size) {
    }
}
