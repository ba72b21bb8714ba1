package com.alibaba.security.biometrics.build;

/**
 * 把相机预览帧交给识别服务
 */
public class CameraPreviewCallback implements CameraController.PreviewFrameCallback {

    public final ALBiometricsPresenter presenter;

    public CameraPreviewCallback(ALBiometricsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFrame(byte[] data, int width, int height, int rotation) {
        // Frames that arrive while detection is off, or before the service exists, are dropped
        // rather than queued.
        if (presenter.detecting && presenter.biometricsService != null) {
            presenter.biometricsService.process(data, width, height, rotation);
        }
    }
}
