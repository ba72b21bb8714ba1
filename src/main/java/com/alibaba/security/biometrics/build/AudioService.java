package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import lib.common.core.base.log.BiometricsLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * 播放动作提示音
 */
public class AudioService {

    public static final String PROMPT_ASSET = "face_audio/prompt.wav";

    public final Context context;
    /**
     * Playback and retries run on the main looper. stop() clears every pending post on this
     * handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer player;
    public InputStream stream;

    public AudioService(Context context) {
        this.context = context;
    }

    /**
     * 在主线程播放提示音
     *
     * @param code 动作值
     */
    public void play(int code) {
        handler.post(new PlayPromptRunnable(this, code));
    }

    public void playPrompt(int code) {
        // 上一段提示音未播完时稍后再试
        if (player != null && player.isPlaying()) {
            // If the previous prompt is still playing, this retries after 500 ms instead of
            // cutting it off.
            handler.postDelayed(new PlayPromptRetryRunnable(this, code), 500);
            return;
        }
        // Releasing first keeps at most one player and one stream open.
        release();
        try {
            // 提示音从 assets 复制到缓存目录后播放
            File file = new File(context.getCacheDir(), "face_prompt.wav");
            // The asset is copied only once; later calls reuse the cached file.
            if (!file.exists()) {
                try (InputStream in = context.getAssets().open(PROMPT_ASSET)) {
                    Files.copy(in, file.toPath());
                }
            }
            // The stream stays open because the player reads through its file descriptor.
            // release() closes both.
            stream = new FileInputStream(file);
            player = new MediaPlayer();
            player.setOnCompletionListener(new AudioCompletionListener(this));
            player.setDataSource(((FileInputStream) stream).getFD());
            player.prepare();
            player.start();
        } catch (Exception e) {
            // Any failure is only logged. No prompt plays and the caller is not told.
            BiometricsLogger.error("MediaService", e);
        }
    }

    /**
     * 停止播放并取消未执行的提示
     */
    public void stop() {
        // Queued plays and retries are removed before the player is released.
        handler.removeCallbacksAndMessages(null);
        release();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            stream = null;
        }
    }
}
