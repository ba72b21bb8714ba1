package com.alibaba.security.biometrics.build;

/**
 * Same behaviour as ServiceCallRunnable: forwards the stored code to handleEvent with a null
 * payload.
 */
public class ServiceCallRetryRunnable implements Runnable {

    public final AudioService service;
    public final int code;

    public ServiceCallRetryRunnable(AudioService service, int code) {
        this.service = service;
        this.code = code;
    }

    @Override
    public void run() {
        service.handleEvent(code, null);
    }
}
