/*
 * Last step of reflection detection. On entry it marks DetectContext with the REFLECT_END stage.
 * On message 9 it takes the Action carried in the message and copies its DetectInfo values into
 * the shared face result. It then updates the machine's running count of consecutive failed
 * attempts and either advances the machine with message 887 or raises error -10211 through the
 * helper. Each attempt that passes the frame gate also sends a "10040" report holding the raw
 * values and the thresholds that were used.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.action.Action;
import lib.common.core.base.log.BiometricsLogger;

public class ReflectDetectEndState extends BaseState {
    public ReflectDetectEndState(StateMachine machine) {
        super(machine);
    }

    @Override
    public void exit() {
        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.debug("ALBiometricsState", "ReflectDetectEndState exit()");
        }
    }

    @Override
    public void enter() {
        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.debug("ALBiometricsState", "ReflectDetectEndState enter()");
        }
        // The stage is recorded before any message is handled, so DetectContext shows REFLECT_END
        // even if message 9 never arrives.
        DetectContext.getInstance().setState(DetectStage.REFLECT_END);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Any other message code is left to other handlers by returning false; message 9 must
        // carry an Action in obj, since the cast below is unchecked.
        if (message.what != 9) {
            return false;
        }
        doReflectDetectEnd((Action) message.obj);
        return true;
    }

    private void doReflectDetectEnd(Action action) {
        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.debug("ALBiometricsState", "ReflectDetectEndState doReflectDetectEnd start ...");
        }
        DetectInfo detectInfo = action.getDetectInfo();
        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.debug("ALBiometricsState", "ReflectDetectEndState doReflectDetectEnd... reflectlog detectInfo.getReflectResult()" + detectInfo.getGlassesLevel() + " ,detectInfo.reflectScore=" + detectInfo.getStaticScore() + "，detectInfo.reflectFrames=" + detectInfo.getFaceOrientation() + ", brightnessResult=" + detectInfo.getFaceCount() + ", reflectResult=" + detectInfo.getGlassesLevel());
        }
        // Results are recorded only when the glasses level is 0 or at least REFLECT_FRAMES frames
        // were seen.
        // Otherwise nothing is stored and no message is sent.
        if (detectInfo.getGlassesLevel() == 0 || detectInfo.getFaceOrientation() >= ReflectBeginState.REFLECT_FRAMES) {
            DetectContext.getInstance().getFaceResult().setReflectResult(detectInfo.getGlassesLevel());
            DetectContext.getInstance().getFaceResult().setReflectScore(detectInfo.getStaticScore());
            DetectContext.getInstance().getFaceResult().setReflectFaceResult(detectInfo.getFaceCount());
            DetectContext.getInstance().getFaceResult().setReflectLeftEyeResult(detectInfo.getExpressionLevel());
            DetectContext.getInstance().getFaceResult().setReflectRightEyeResult(detectInfo.getPoseLevel());
            DetectContext.getInstance().getFaceResult().setReflectFrames(detectInfo.getFaceOrientation());
            DetectContext.getInstance().getFaceResult().setIso(DetectContext.getInstance().getStartRatio());
            DetectContext.getInstance().getFaceResult().setIlluminance(DetectContext.getInstance().getIlluminance());
            // Stores the count of earlier failures, taken from the machine, before this attempt
            // updates it.
            DetectContext.getInstance().getFaceResult().setReflectPrevFailTimes(this.machine.getReflectPrevFailTimes());
            // Level 0 is the passing outcome: the machine's failure streak is cleared and the
            // machine moves on with message 887, whatever the mode.
            if (detectInfo.getGlassesLevel() == 0) {
                this.machine.setReflectPrevFailTimes(0);
                this.machine.sendMessage(887);
            } else {
                // A failed attempt adds one to the streak. For example, 2 earlier failures become
                // 3, and both the result and the machine keep 3.
                DetectContext.getInstance().getFaceResult().setReflectPrevFailTimes(DetectContext.getInstance().getFaceResult().getReflectPrevFailTimes() + 1);
                this.machine.setReflectPrevFailTimes(DetectContext.getInstance().getFaceResult().getReflectPrevFailTimes());
                // Adjust codes are tried in order, and only the first match is set. 400 applies
                // when a positive illuminance reading exceeds a positive light threshold. 401
                // applies when the streak passes a positive limit. 402 applies when the reflect
                // result is -1 or both eye results are -1. For example, with reflectILThreshold
                // 500 and illuminance 800 the code is 400 even if the streak is also over its
                // limit, so the streak is not reset.
                if (config.reflectILThreshold > 0 && DetectContext.getInstance().getIlluminance() > 0.0f && DetectContext.getInstance().getIlluminance() > config.reflectILThreshold) {
                    if (BiometricsLogger.isEnabled()) {
                        BiometricsLogger.debug("ALBiometricsState", "ReflectDetectEndState doReflectDetectEnd... setReflectAdjustCode:400,illuminance=" + DetectContext.getInstance().getIlluminance());
                    }
                    DetectContext.getInstance().getFaceResult().setReflectAdjustCode(400);
                } else if (config.reflectPrevFailThreshold > 0 && DetectContext.getInstance().getFaceResult().getReflectPrevFailTimes() > config.reflectPrevFailThreshold) {
                    if (BiometricsLogger.isEnabled()) {
                        BiometricsLogger.debug("ALBiometricsState", "ReflectDetectEndState doReflectDetectEnd... setReflectAdjustCode:401");
                    }
                    DetectContext.getInstance().getFaceResult().setReflectAdjustCode(401);
                    // Only the machine's count is cleared here; the face result keeps the count
                    // that crossed the limit. For example, with a limit of 2, a streak reaching 3
                    // gives code 401, machine count 0, and p_f_times 3 in the report.
                    this.machine.setReflectPrevFailTimes(0);
                } else if (DetectContext.getInstance().getFaceResult().getReflectResult() == -1 || (DetectContext.getInstance().getFaceResult().getReflectLeftEyeResult() == -1 && DetectContext.getInstance().getFaceResult().getReflectRightEyeResult() == -1)) {
                    if (BiometricsLogger.isEnabled()) {
                        BiometricsLogger.debug("ALBiometricsState", "ReflectDetectEndState doReflectDetectEnd... setReflectAdjustCode:402");
                    }
                    DetectContext.getInstance().getFaceResult().setReflectAdjustCode(402);
                }
                // In mode 0 a failed attempt continues only when the face result holds a positive
                // adjust code, and otherwise ends in error -10211; any other mode continues with
                // message 887 after every failure.
                if (config.reflectMode == 0) {
                    if (DetectContext.getInstance().getFaceResult().getReflectAdjustCode() > 0) {
                        this.machine.sendMessage(887);
                    } else {
                        this.helper.notifyError(-10211);
                    }
                } else {
                    this.machine.sendMessage(887);
                }
            }
            // The report is built after the outcome is settled. p_f_times is the streak before
            // this attempt for a pass, and the streak including this attempt for a failure.
            Bundle log = new Bundle();
            log.putInt("mode", config.reflectMode);
            log.putFloat("score", detectInfo.getStaticScore());
            log.putInt("frm", detectInfo.getFaceOrientation());
            log.putInt("b_result", detectInfo.getFaceCount());
            log.putFloat("b_score", detectInfo.getFaceRatio());
            log.putInt("b_frm", detectInfo.getFaceIndex());
            log.putString("b_scores", detectInfo.getActionCode());
            log.putString("b_his", detectInfo.getSessionId());
            log.putInt("e_result", detectInfo.getEyeIndex());
            log.putInt("le_result", detectInfo.getExpressionLevel());
            log.putInt("re_result", detectInfo.getPoseLevel());
            log.putInt("e_frm", detectInfo.getFaceLevel());
            log.putInt("e_v_frm", detectInfo.getLivenessLevel());
            // This is the latest value the sensor listeners stored in DetectContext, the same one
            // copied into the face result above.
            log.putFloat("illuminance", DetectContext.getInstance().getIlluminance());
            log.putInt("il_p_t", config.reflectILThreshold);
            log.putInt("p_f_times", DetectContext.getInstance().getFaceResult().getReflectPrevFailTimes());
            Reporter.getInstance().report("10040", log);
        }
        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.debug("ALBiometricsState", "ReflectDetectEndState doReflectDetectEnd... end");
        }
    }
}
