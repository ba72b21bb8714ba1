/*
 * CameraController that forwards every call to a replaceable delegate. While no delegate is set,
 * every call does nothing: isReady returns false and getParameters returns null. This lets callers
 * hold one controller object while the real implementation is swapped in or out through
 * setDelegate.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

public class CameraControllerProxy implements CameraController {

    public CameraController delegate;

    public void setDelegate(CameraController delegate) {
        this.delegate = delegate;
    }

    @Override
    public void startPreview(Context context, PreviewFrameCallback callback) throws BiometricsException {
        if (delegate != null) {
            delegate.startPreview(context,callback);
        }
    }

    @Override
    public void setSurface(SurfaceHolder surface, float aspectRatio) throws BiometricsException {
        if (delegate != null) {
            delegate.setSurface(surface,aspectRatio);
        }
    }

    @Override
    public boolean isReady() {
        // A missing delegate counts as not ready, so callers that wait on isReady never touch a
        // null camera.
        return delegate != null && delegate.isReady();
    }

    @Override
    public Camera.Parameters getParameters() {
        return delegate != null ? delegate.getParameters() : null;
    }

    @Override
    public void release() {
        if (delegate != null) {
            delegate.release();
        }
    }
}
