package com.alibaba.security.biometrics.service.build;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.action.Action;
import lib.common.core.base.log.BiometricsLogger;

/**
 * 在识别阶段把一帧交给人脸比对
 */
public class RecognizeTask implements Runnable {

    public final StateMachine machine;
    public final Action frame;

    /**
     * 构造方法
     *
     * @param machine   recognizer 状态机
     * @param frame 图片数据
     */
    public RecognizeTask(StateMachine machine, Action frame) {
        this.machine = machine;
        this.frame = frame;
    }

    /**
     * Runs one frame through the recognizer; every Throwable is caught and only logged, so a bad
     * frame never ends the worker thread.
     */
    @Override
    public void run() {
        try {
            // 识别阶段未开始，直接丢弃
            if (DetectContext.getInstance().getState() != DetectStage.RECOGNIZE_BEGIN) {
                return;
            }

            // A true result means the face matched, and only then is message 7 sent with the
            // same frame.
            boolean matched = machine.recognizer.recognize(frame.getData(),
                    frame.getWidth(), frame.getHeight(),
                    frame.getRotation()
            );
            if (matched) {
                // face matched
                machine.recognizer.sendMessage(7,
                        frame);
            }
        } catch (Throwable e) {
            if (BiometricsLogger.isLoggable()) {
                BiometricsLogger.logError("ALBiometricsState", e);
            }
        }
    }

}
