package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.action.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * 反光检测开始（消息 8）：收集 REFLECT_FRAMES 个人脸帧，按人脸亮度随屏幕光变化的幅度给出
 * 反光结果，交给 ReflectDetectEndState（消息 9）
 */
public class ReflectBeginState extends BaseState {

    public static final int REFLECT_FRAMES = 5;

    /**
     * 人脸亮度需要的最小变化
     */
    public static final float REFLECT_THRESHOLD = 0.02f;

    public final DetectInfoHolder holder = new DetectInfoHolder();

    public final List<Float> brightness = new ArrayList<Float>();

    public ReflectBeginState(StateMachine machine) {
        super(machine);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 8) {
            return false;
        }
        // Each reflect round starts with no readings.
        brightness.clear();
        DetectContext.getInstance().setState(DetectStage.REFLECT_BEGIN);
        return true;
    }

    public void addFrame(Action action) {
        brightness.add(action.getDetectInfo().getBrightness());
        if (brightness.size() < REFLECT_FRAMES) {
            return;
        }
        float min = Float.MAX_VALUE;
        // -Float.MAX_VALUE, not Float.MIN_VALUE, which is the smallest positive float.
        float max = -Float.MAX_VALUE;
        for (float value : brightness) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        DetectInfo info = new DetectInfo();
        // Example: readings 0.50, 0.51, 0.505, 0.50, 0.515 give a spread of 0.015 and fail, so
        // every level is set to 1.
        boolean passed = max - min >= REFLECT_THRESHOLD;
        info.setGlassesLevel(passed ? 0 : 1);
        info.setStaticScore(max - min);
        // Face orientation carries the number of frames used (5), and the static score carries the
        // spread.
        info.setFaceOrientation(brightness.size());
        info.setFaceCount(1);
        info.setExpressionLevel(passed ? 0 : 1);
        info.setPoseLevel(passed ? 0 : 1);
        new ReflectStateAdapter(holder).setDetectInfo(info);
        // The frame carries the result to ReflectDetectEndState in message 9.
        action.setDetectInfo(holder.detectInfo);
        // The next five frames start a new result.
        brightness.clear();
        machine.sendMessage(9, action);
    }
}
