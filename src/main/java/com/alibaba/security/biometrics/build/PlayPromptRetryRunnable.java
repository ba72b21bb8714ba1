package com.alibaba.security.biometrics.build;

/**
 * Same behaviour as PlayPromptRunnable, posted again while the previous prompt still plays.
 */
public class PlayPromptRetryRunnable implements Runnable {

    public final AudioService service;
    public final int code;

    public PlayPromptRetryRunnable(AudioService service, int code) {
        this.service = service;
        this.code = code;
    }

    @Override
    public void run() {
        // The code is fixed at construction, so a retry replays the prompt chosen when it was
        // posted.
        service.playPrompt(code);
    }
}
