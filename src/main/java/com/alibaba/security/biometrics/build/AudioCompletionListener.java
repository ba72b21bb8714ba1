/*
 * Closes and clears the AudioService's shared stream field when a MediaPlayer reports that
 * playback has finished. The null check turns a repeated completion into a no-op, and an
 * IOException from close is logged under the MediaService tag instead of being thrown.
 */
package com.alibaba.security.biometrics.build;

import android.media.MediaPlayer;

import java.io.IOException;

import lib.common.core.base.log.BiometricsLogger;

public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AudioService service;

    public AudioCompletionListener(AudioService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            if (service.stream != null) {
                service.stream.close();
                service.stream = null;
            }
        } catch (IOException e) {
            BiometricsLogger.error("MediaService", e);
        }
    }
}
