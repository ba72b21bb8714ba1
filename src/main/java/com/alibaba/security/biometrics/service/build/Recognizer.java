package com.alibaba.security.biometrics.service.build;

import com.alibaba.security.biometrics.jni.FaceRecognizer;
import com.alibaba.security.biometrics.service.detect.config.BiometricsResult;

/**
 * 人脸比对：按参数中的模型和目标特征比对一帧，结果以消息回到状态机
 */
public class Recognizer {

    public final StateMachine machine;

    public FaceRecognizer faceRecognizer;

    public Recognizer(StateMachine machine) {
        this.machine = machine;
    }

    public boolean recognize(byte[] data, int width, int height, int rotation) {
        BiometricsResult params = machine.getService().getParams();
        // Created on the first recognized frame, with the model path and target data read at that
        // moment. Later changes to the params are not picked up.
        if (faceRecognizer == null) {
            faceRecognizer = new FaceRecognizer(params.faceRecognizeModelPath,
                    params.faceRecognizeTargetData);
        }
        return faceRecognizer.recognize(data, width, height);
    }

    /**
     * Results go back through the state machine's handler thread.
     */
    public void sendMessage(int what, Object obj) {
        machine.sendMessage(what, obj);
    }
}
