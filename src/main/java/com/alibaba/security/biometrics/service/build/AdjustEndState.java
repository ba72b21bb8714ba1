/*
 * Finishes the adjust stage when message 3 carries an Action. It runs only while the shared
 * DetectContext is still ADJUST_BEGIN. It records the action, saves its frame, copies the face
 * info's Ec, Etcc, Ecpc and EcResult values into the adjust action of the face result, and reports
 * event "10005". Then, depending on config, it may start face recognition. When no further actions
 * are configured, it hands off to message 8 or message 887.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.action.Action;
import com.alibaba.security.biometrics.service.util.BitmapConverter;
import com.alibaba.security.biometrics.service.image.ImageEncoder;
import lib.common.core.base.log.BiometricsLogger;

public class AdjustEndState
  extends BaseState
{
  public AdjustEndState(StateMachine machine)
  {
    super(machine);
  }
  
  @Override
  public void enter()
  {
    if (BiometricsLogger.isDebugEnabled()) {
      BiometricsLogger.log("ALBiometricsState", "AdjustEndState enter()");
    }
  }
  
  @Override
  public void exit()
  {
    if (BiometricsLogger.isDebugEnabled()) {
      BiometricsLogger.log("ALBiometricsState", "AdjustEndState exit()");
    }
  }
  
  @Override
  public boolean handleMessage(Message message)
  {
    if (message.what != 3) {
      return false;
    }
    doAdjustEnd((Action)message.obj);
    return true;
  }
  
  private void doAdjustEnd(Action action)
  {
    if (BiometricsLogger.isDebugEnabled()) {
      BiometricsLogger.log("ALBiometricsState", "AdjustEndState doAdjustEnd start ...");
    }
    // This guard makes the step run once per adjust stage. The state is set to ADJUST_END just
    // below, so a repeated message 3 returns here without saving or reporting again.
    if (DetectContext.getInstance().getState() != DetectStage.ADJUST_BEGIN) {
      return;
    }
    DetectContext.getInstance().setState(DetectStage.ADJUST_END);
    DetectContext.getInstance().setAction(action);
    machine.saveFrameImage(action, DetectContext.getInstance().getFaceResult().getQi());
    DetectContext.getInstance().getFaceResult().getAdjustAction().setEc(action.getFaceInfo().getEc());
    DetectContext.getInstance().getFaceResult().getAdjustAction().setEtcc(action.getFaceInfo().getEtcc());
    DetectContext.getInstance().getFaceResult().getAdjustAction().setEcpc(action.getFaceInfo().getEcpc());
    DetectContext.getInstance().getFaceResult().getAdjustAction().setEcResult(action.getFaceInfo().getEcResult());
    machine.updateStep(StateMachine.STEP_ADJUST_END);
    Bundle bundle = new Bundle();
    bundle.putInt("result", 1);
    bundle.putInt("frm_c", DetectContext.getInstance().getActionCount());
    bundle.putInt("blink_t", DetectContext.getInstance().getFailCount());
    Reporter.getInstance().report("10005", bundle);
    // With the image check enabled, recognition is posted as an ImageCheckTask to the machine
    // handler, and only for frames that contain a face. Otherwise recognition runs inline, and
    // only while the recognize result is still -1.
    if (config.faceRecognizeEnable) {
      if (config.faceImgCheckEnable)
      {
        if (action.hasFace())
        {
          machine.getHandler().post(new ImageCheckTask(this, action.getImageData(),
              action.getWidth(), action.getHeight(), action.getRotation()));
        }
      }
      else if (DetectContext.getInstance().getFaceResult().getRecognizeResult() == -1)
      {
        if (BiometricsLogger.isDebugEnabled()) {
          BiometricsLogger.log("ALBiometricsState", "AdjustEndState ... faceRecognizeEnable==false && recognizeResult == ALBiometricsResult.UNDEFINED");
        }
        machine.recognizeFace(action.getImageData(), action.getWidth(), action.getHeight(), action.getRotation());
      }
    }
    // With actionCount 0, the adjust frame is stored as the context bitmap and the flow moves on
    // at once. If reflect is enabled and available, it sends message 8. If reflect is enabled but
    // unavailable, it records the illuminance and reflect code 402 and sends 887. If reflect is
    // disabled, it sends 887.
    if (config.actionCount == 0)
    {
      DetectContext.getInstance().setBitmap(BitmapConverter.frameToBitmap(action));
      if (config.reflectEnable)
      {
        if (machine.isReflectAvailable())
        {
          machine.sendEmptyMessage(8);
        }
        else
        {
          DetectContext.getInstance().getFaceResult().setIlluminance(DetectContext.getInstance().getIlluminance());
          DetectContext.getInstance().getFaceResult().setReflectAdjustCode(402);
          machine.sendEmptyMessage(887);
        }
        // Returning here skips the waiting-view block below. With actionCount 0, that block is
        // reached only when reflect is disabled.
        return;
      }
      machine.sendEmptyMessage(887);
    }
    // This runs only when all three conditions hold. For example, actionCount 0, a waiting view
    // and imageCount 2 store the current time as the timeout value, set attempts to 1 and mark
    // detection finished.
    if ((config.actionCount == 0) && 
      (config.needDisplayWaitingView) && (config.imageCount > 1))
    {
      DetectContext.getInstance().setTimeoutMillis(System.currentTimeMillis());
      DetectContext.getInstance().setAttempts(1);
      DetectContext.getInstance().setFinished(true);
    }
    if (BiometricsLogger.isDebugEnabled()) {
      BiometricsLogger.log("ALBiometricsState", "AdjustEndState doAdjustEnd... end");
    }
  }
}
