package com.alibaba.security.biometrics.service.detect.face;

import com.alibaba.security.biometrics.service.model.result.ALFaceDetectResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次活体检测的结果：调整阶段、各动作、识别、反光检测、视频和人脸检测各部分
 */
public class FaceResult implements Serializable {

    /**
     * 质量最好的一帧（调整阶段保存）
     */
    public ImageResult qi = new ImageResult();

    /**
     * 调整阶段结果
     */
    public ActionResult adjustAction = new ActionResult();

    /**
     * 各动作结果，按动作顺序
     */
    public List<ActionResult> actions = new ArrayList<ActionResult>();

    /**
     * 识别结果，-1 未识别，0 不通过，1 通过
     */
    public int recognizeResult = -1;

    /**
     * illuminance and iso start at -1 until set, so a measured 0 stays distinguishable.
     */
    public float illuminance = -1;
    public float iso = -1;
    public int reflectAdjustCode;
    /**
     * The reflect result fields start at -1 until set. reflectScore, reflectFrames and
     * reflectPrevFailTimes start at 0, so a zero there cannot be told from unset.
     */
    public int reflectResult = -1;
    public float reflectScore;
    public int reflectFaceResult = -1;
    public int reflectLeftEyeResult = -1;
    public int reflectRightEyeResult = -1;
    public int reflectFrames;
    public int reflectPrevFailTimes;
    /**
     * Null until setFaceResult is called. ALFaceDetectResult is Serializable, so the whole result
     * stays serializable.
     */
    public ALFaceDetectResult faceResult;
    /**
     * Both video strings stay null until their setters are called.
     */
    public String videoS;
    public String videoF;

    public ImageResult getQi() {
        return qi;
    }

    public ActionResult getAdjustAction() {
        return adjustAction;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this result.
     */
    public List<ActionResult> getActions() {
        return actions;
    }

    public int getRecognizeResult() {
        return recognizeResult;
    }

    public void setRecognizeResult(int recognizeResult) {
        this.recognizeResult = recognizeResult;
    }

    public void setIlluminance(float illuminance) {
        this.illuminance = illuminance;
    }

    public void setIso(float iso) {
        this.iso = iso;
    }

    public int getReflectAdjustCode() {
        return reflectAdjustCode;
    }

    public void setReflectAdjustCode(int reflectAdjustCode) {
        this.reflectAdjustCode = reflectAdjustCode;
    }

    public int getReflectResult() {
        return reflectResult;
    }

    public void setReflectResult(int reflectResult) {
        this.reflectResult = reflectResult;
    }

    public void setReflectScore(float reflectScore) {
        this.reflectScore = reflectScore;
    }

    public void setReflectFaceResult(int reflectFaceResult) {
        this.reflectFaceResult = reflectFaceResult;
    }

    public int getReflectLeftEyeResult() {
        return reflectLeftEyeResult;
    }

    public void setReflectLeftEyeResult(int reflectLeftEyeResult) {
        this.reflectLeftEyeResult = reflectLeftEyeResult;
    }

    public int getReflectRightEyeResult() {
        return reflectRightEyeResult;
    }

    public void setReflectRightEyeResult(int reflectRightEyeResult) {
        this.reflectRightEyeResult = reflectRightEyeResult;
    }

    public void setReflectFrames(int reflectFrames) {
        this.reflectFrames = reflectFrames;
    }

    public int getReflectPrevFailTimes() {
        return reflectPrevFailTimes;
    }

    public void setReflectPrevFailTimes(int reflectPrevFailTimes) {
        this.reflectPrevFailTimes = reflectPrevFailTimes;
    }

    public ALFaceDetectResult getFaceResult() {
        return faceResult;
    }

    public void setFaceResult(ALFaceDetectResult faceResult) {
        this.faceResult = faceResult;
    }

    public void setVideoS(String videoS) {
        this.videoS = videoS;
    }

    public void setVideoF(String videoF) {
        this.videoF = videoF;
    }
}
