package com.alibaba.security.biometrics.build;

/**
 * Plays the prompt for the stored action value on the thread it is posted to.
 */
public class PlayPromptRunnable implements Runnable {

    public final AudioService service;
    /**
     * Captured at construction, so later changes to the current action don't change which prompt
     * this plays.
     */
    public final int code;

    public PlayPromptRunnable(AudioService service, int code) {
        this.service = service;
        this.code = code;
    }

    /**
     * Runs on whatever thread or handler this runnable is posted to.
     */
    @Override
    public void run() {
        service.playPrompt(code);
    }
}
