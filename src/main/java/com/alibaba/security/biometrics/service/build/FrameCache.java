package com.alibaba.security.biometrics.service.build;

import com.alibaba.security.biometrics.service.detect.action.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前步骤保留的合格帧，用于结果图片
 */
public class FrameCache {

    /**
     * Frames past the cap are dropped, so the cache keeps the first ten since the last clear.
     */
    public static final int MAX_FRAMES = 10;

    public final List<Action> frames = new ArrayList<Action>();

    public synchronized void add(Action action) {
        if (frames.size() < MAX_FRAMES) {
            frames.add(action);
        }
    }

    public synchronized void clear() {
        frames.clear();
    }

    /**
     * Returns a copy, so callers can iterate while the worker thread keeps adding.
     */
    public synchronized List<Action> getFrames() {
        return new ArrayList<Action>(frames);
    }
}
