package com.alibaba.security.biometrics.service.build;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.action.Action;
import lib.common.core.base.log.BiometricsLogger;

/**
 * The type Recognize task.
 *
 */
public class RecognizeTask implements Runnable {

    public final StateMachine machine;
    public final Action frameData;

    /**
     * 构造方法
     *
     * @param machine   recognizer 状态机
     * @param frameData 图片数据
     */
    public RecognizeTask(StateMachine machine, Action frameData) {
        this.machine = machine;
        this.frameData = frameData;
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

            // A true result means the action finished, and only then is message 7 sent with the
            // same frame.
            boolean status = machine.recognizer.recognize(frameData.getData(),
                    frameData.getWidth(), frameData.getHeight(),
                    frameData.getRotation()
            );
            if (status) {
                // action finished
                machine.recognizer.sendMessage(7,
                        frameData);
            }
        } catch (Throwable e) {
            if (BiometricsLogger.isLoggable()) {
                BiometricsLogger.logError("ALBiometricsState", e);
            }
        }
    }

}
