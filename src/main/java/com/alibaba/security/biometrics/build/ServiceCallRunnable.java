package com.alibaba.security.biometrics.build;

/**
 * Posts an event code to the audio service with no payload; the code value is passed through
 * unchanged.
 */
public class ServiceCallRunnable implements Runnable {

    public final AudioService service;
    public final int code;

    public ServiceCallRunnable(AudioService service, int code) {
        this.service = service;
        this.code = code;
    }

    /**
     * Runs on whatever thread or handler this runnable is posted to.
     */
    @Override
    public void run() {
        service.handleEvent(code, null);
    }
}
