/*
 * Holds the mutable state of one liveness detection run: an ordered list of action strategies with
 * a cursor into it, frame and action counters, quality scores, the two most recent sample values,
 * timing values and three Bundles for parameters, results and state. getInstance lazily creates
 * one shared instance, and callers read and write its public fields directly or through the
 * accessors. setStrategies must run before nextStrategy or hasReachedEnd step the cursor. start
 * marks the run active, and reset clears per-run counters while optionally keeping the strategy
 * list.
 */
package com.alibaba.security.biometrics.service.detect;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.security.biometrics.service.detect.action.Action;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;
import com.alibaba.security.biometrics.service.detect.face.FaceResult;
import com.alibaba.security.biometrics.service.detect.face.Frame;
import com.alibaba.security.biometrics.service.build.DetectStage;

import lib.common.core.base.log.BiometricsLogger;

import java.util.List;

/**
 * 真人活体检测上下文类
 */
public class DetectContext {

    /**
     * Filled lazily by getInstance; being public, it can also be replaced directly.
     */
    public static DetectContext instance;

    /**
     * lastValue and prevValue form a two-sample window that setLastValue shifts and
     * getAverageValue averages; a negative value in either means that slot is empty.
     */
    public float lastValue;
    public float prevValue;
    public Bitmap bitmap;
    public FaceResult faceResult;
    public List<DetectActionType> strategies;

    public int phase;
    public int index;
    public int frameCount;
    public boolean finished;
    public boolean deviceStable;
    public boolean paused;
    public boolean active;
    public int attempts;
    public int rotation;
    public int actionCount;
    public int passedCount;
    public int failCount;
    public int qualityScore;
    public int previousScore;
    public Frame currentFrame;
    public DetectActionType current;
    public DetectActionType previous;
    public Action action;
    public Action pendingAction;
    public long actionStartTime;
    public int frameLimit;
    public int stepTimeout;
    public long lastTimestamp;
    public Bundle paramBundle;
    public Bundle resultBundle;
    public Bundle stateBundle;
    public float startRatio;
    public float illuminance;
    public DetectStage state;
    public long timeoutMillis;
    public long startTime;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance through this
     * method; the constructor is public, so other instances can still be made with new.
     */
    public static synchronized DetectContext getInstance() {
        if (instance == null) {
            instance = new DetectContext();
        }
        return instance;
    }

    public DetectContext() {
        phase = 0;
        frameCount = 0;
        deviceStable = false;
        actionCount = 0;
        passedCount = 0;
        failCount = 0;
        frameLimit = stepTimeout = 0;
        rotation = 270;
        lastTimestamp = 0;
        startRatio = illuminance = -1;
        actionStartTime = 0;
        // Samples start at 0, not -1, so getAverageValue returns 0 rather than -1 until
        // clearSamples runs.
        prevValue = lastValue = 0;
        timeoutMillis = -1;
        attempts = 0;
        finished = false;
        // An index of -1 means no strategy has been taken yet; the first nextStrategy call moves
        // it to 0.
        index = -1;
        previous = current = DetectActionType.DONE;
        active = false;
        stateBundle = new Bundle();
        paramBundle = new Bundle();
        resultBundle = new Bundle();
        state = DetectStage.INIT;
    }

    /**
     * Recreated lazily because the public field may have been set to null; the returned Bundle
     * stays held here, so changes made to it persist in this context.
     */
    public Bundle getParamBundle() {
        if (paramBundle == null) {
            paramBundle = new Bundle();
        }
        return paramBundle;
    }

    public int getPhase() {
        return phase;
    }

    public int getRotation() {
        return rotation;
    }

    public void incrementFrameCount() {
        frameCount++;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Requires setStrategies first, otherwise strategies is null. With 3 strategies this is true
     * once index reaches 2; with an empty list it is already true at index -1.
     */
    public boolean hasReachedEnd() {
        return index >= strategies.size() - 1;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Copies current into previous, then advances only while strategies remain. For [A, B] from
     * index -1, calls return A (index 0), then B (index 1), then DONE with index staying 1; every
     * later call keeps returning DONE.
     */
    public DetectActionType nextStrategy() {
        previous = current;
        // 逐步推进
        this.current = DetectActionType.DONE;
        if (index < strategies.size() - 1) {
            index++;
            current = strategies.get(index);
        }

        return current;
    }

    public void resetKeepingStrategy() {
        reset(true);
    }

    /**
     * Sets both samples to -1 so getAverageValue reports -1 until two new values arrive through
     * setLastValue.
     */
    public void clearSamples() {
        lastValue = -1;
        prevValue = -1;
    }

    /**
     * Does not clear counters or Bundles; call reset for that.
     */
    public void start() {
        active = true;
        startTime = System.currentTimeMillis();
        state = DetectStage.INIT;
        this.setPhase(0);
    }

    public void stop() {
        active = false;
    }

    /**
     * Empties the same list object passed to setStrategies, so the caller's list is cleared too.
     */
    public void clearStrategies() {
        if (strategies != null) {
            strategies.clear();
        }
    }

    public int getStrategyCount() {
        // Safe before setStrategies, returning 0 instead of dereferencing a null list.
        return strategies == null ? 0 : strategies.size();
    }

    public List<DetectActionType> getStrategies() {
        return this.strategies;
    }

    public int getFailCount() {
        return this.failCount;
    }

    public Action getAction() {
        return action;
    }

    public DetectActionType getCurrentStrategy() {
        return current;
    }

    public int getIndex() {
        return this.index;
    }

    public Frame getCurrentFrame() {
        return currentFrame;
    }

    /**
     * One-based step number: 0 before the first nextStrategy call, 1 while on the first strategy.
     */
    public int getStepNumber() {
        return index + 1;
    }

    public DetectStage getState() {
        return state;
    }

    public int getFrameLimit() {
        return frameLimit;
    }

    public int getStepTimeout() {
        return stepTimeout;
    }

    public int getActionCount() {
        return actionCount;
    }

    public float getIlluminance() {
        return illuminance;
    }

    public float getStartRatio() {
        return startRatio;
    }

    public int getQualityScore() {
        return qualityScore;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public DetectActionType getPreviousStrategy() {
        return previous;
    }

    public int getAttempts() {
        return attempts;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public Bundle getResultBundle() {
        if (resultBundle == null) {
            resultBundle = new Bundle();
        }
        return resultBundle;
    }

    public Bundle getStateBundle() {
        if (stateBundle == null) {
            stateBundle = new Bundle();
        }
        return stateBundle;
    }

    /**
     * Returns -1 if either sample is negative. Example: after clearSamples, setLastValue(0.4)
     * gives prev -1 and last 0.4, so the result is -1; then setLastValue(0.6) gives prev 0.4 and
     * last 0.6, so the result is 0.5.
     */
    public float getAverageValue() {

        if (prevValue < 0 || lastValue < 0) {
            return -1;
        }
        float average = (lastValue + prevValue) / 2;

        return average;
    }

    public long getActionStartTime() {
        return actionStartTime;
    }

    public FaceResult getFaceResult() {
        if (faceResult == null) {
            faceResult = new FaceResult();
        }
        return faceResult;
    }

    public void setDeviceStable(boolean deviceStable) {
        this.deviceStable = deviceStable;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPreviousScore(int previousScore) {
        this.previousScore = previousScore;
    }

    public void setQualityScore(int qualityScore) {
        this.qualityScore = qualityScore;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * The list is stored by reference, not copied. The cursor resets to -1 and both previous and
     * current become NONE, unlike the constructor, which sets DONE.
     */
    public void setStrategies(List<DetectActionType> strategies) {
        this.strategies = strategies;
        this.index = -1;
        this.previous = this.current = DetectActionType.NONE;
    }

    public void setStepTimeout(int timeout) {
        this.stepTimeout = timeout;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public void setActionStartTime(long actionStartTime) {
        this.actionStartTime = actionStartTime;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    /**
     * The old lastValue moves into prevValue before the new value is stored, keeping exactly two
     * samples.
     */
    public void setLastValue(float lastValue) {
        this.prevValue = this.lastValue;
        this.lastValue = lastValue;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCurrentFrame(Frame currentFrame) {
        this.currentFrame = currentFrame;
    }

    /**
     * Synchronized on this instance; the equality check skips the write when the stage is
     * unchanged.
     */
    public synchronized void setState(DetectStage state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
    }

    public void setFrameLimit(int frameLimit) {
        this.frameLimit = frameLimit;
    }

    public void setIlluminance(float illuminance) {
        this.illuminance = illuminance;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setFaceResult(FaceResult faceResult) {
        this.faceResult = faceResult;
    }

    /**
     * With keepStrategy false the strategy list is cleared in place, which needs setStrategies to
     * have run. Neither path touches index, current, previous, phase, rotation, state, the
     * samples, illuminance or startRatio, so those keep their values.
     */
    public void reset(boolean keepStrategy) {
        BiometricsLogger.log("ABDetectContext", "reset start ... --keepStrategy: " + keepStrategy);
        if (!keepStrategy) {
            strategies.clear();
        }
        getParamBundle().clear();
        getResultBundle().clear();
        paused = false;
        frameCount = 0;
        // Both scores restart at -100 after a reset, while the constructor leaves them at 0.
        qualityScore = -100;
        previousScore = -100;
        actionCount = 0;
        actionStartTime = 0;
        failCount = 0;
        action = null;
        pendingAction = null;
        attempts = 0;
        // Set to 0 here, whereas the constructor starts timeoutMillis at -1.
        timeoutMillis = 0;
        finished = false;
        BiometricsLogger.log("ABDetectContext", "reset... end");
    }
}
