package com.alibaba.security.biometrics.service.build;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Message;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.action.Action;
import com.alibaba.security.biometrics.service.model.result.ALFaceDetectResult;
import lib.common.core.base.log.BiometricsLogger;

public class FaceDetectState
  extends BaseState
{
  public FaceDetectState(StateMachine paramStateMachine)
  {
    super(paramStateMachine);
  }
  
  @Override
  public void enter()
  {
    if (BiometricsLogger.isDebugEnabled()) {
      BiometricsLogger.log("ALBiometricsState", "FaceDetectState enter()");
    }
    DetectContext.getInstance().setState(DetectStage.FACE_DETECT);
  }
  
  @Override
  public void exit()
  {
    if (BiometricsLogger.isDebugEnabled()) {
      BiometricsLogger.log("ALBiometricsState", "FaceDetectState exit()");
    }
  }
  
  @Override
  public boolean handleMessage(Message paramMessage)
  {
    // Only message 99 is handled. A 99 with no Action payload is still consumed, but nothing is
    // detected and 100 is not sent.
    if (paramMessage.what != 99) {
      return false;
    }
    Object obj = paramMessage.obj;
    if (obj != null) {
      doFaceDetect((Action)obj);
    }
    return true;
  }
  
  private void doFaceDetect(Action paramAction)
  {
    if (BiometricsLogger.isDebugEnabled()) {
      BiometricsLogger.log("ALBiometricsState", "FaceDetectState doFaceDetect start ...");
    }
    ALFaceDetectResult localFaceDetectResult = new ALFaceDetectResult();
    if ((paramAction != null) && (paramAction.getFaceInfo() != null))
    {
      // Face quality is used only when positive; otherwise image quality is used when it is zero
      // or more. Negative values mean no value, and the result's default is kept.
      if (paramAction.getFaceInfo().getFaceQuality() > 0.0F) {
        localFaceDetectResult.setQuality(paramAction.getFaceInfo().getFaceQuality());
      } else if (paramAction.getFaceInfo().getImageQuality() >= 0.0F) {
        localFaceDetectResult.setQuality(paramAction.getFaceInfo().getImageQuality());
      }
      if (paramAction.getFaceInfo().getBrightness() >= 0.0F) {
        localFaceDetectResult.setBrightness(paramAction.getFaceInfo().getBrightness());
      }
      if (paramAction.getFaceInfo().getBlurriness() >= 0.0F) {
        localFaceDetectResult.setBlurriness(paramAction.getFaceInfo().getBlurriness());
      }
      localFaceDetectResult.setImageWidth(paramAction.getWidth());
      localFaceDetectResult.setImageHeight(paramAction.getHeight());
      localFaceDetectResult.setPitch(paramAction.getFaceInfo().getPitch());
      localFaceDetectResult.setYaw(paramAction.getFaceInfo().getYaw());
      localFaceDetectResult.setRoll(paramAction.getFaceInfo().getRoll());
      localFaceDetectResult.setMotionBlur(paramAction.getFaceInfo().getMotionBlur());
      localFaceDetectResult.setOcclusion(paramAction.getFaceInfo().getOcclusion());
      localFaceDetectResult.setIntegrity(paramAction.getFaceInfo().getIntegrity());
      localFaceDetectResult.setFaceSize(paramAction.getFaceInfo().getFaceSize());
      localFaceDetectResult.setFaceDistance(paramAction.getFaceInfo().getFaceDistance());
    }
    if ((paramAction != null) && (paramAction.hasFace()))
    {
      localFaceDetectResult.setFaceImage(paramAction.getFaceImage());
      if (paramAction.getFaceRectF() != null) {
        // Copies the rects so later changes to the Action's rects do not reach the stored result.
        localFaceDetectResult.setFaceRectF(new RectF(paramAction.getFaceRectF()));
      }
      if (paramAction.getFaceRect() != null) {
        localFaceDetectResult.setFaceRect(new Rect(paramAction.getFaceRect()));
      }
      localFaceDetectResult.setLandmarks(paramAction.getFaceInfo().getLandmarks());
      if ((paramAction.getExtras() != null) && (paramAction.getExtras().containsKey("K_RESULT")))
      {
        localFaceDetectResult.setCheckPassed(paramAction.getExtras().getBoolean("K_RESULT", false));
        // When the check passes, image data is taken from the first cached frame, not from this
        // Action.
        if ((localFaceDetectResult.isCheckPassed()) && (data.getFrames() != null) && (data.getFrames().size() > 0)) {
          localFaceDetectResult.setImageData(((Action)data.getFrames().get(0)).getImageData());
        }
      }
      // Error codes are read only from frames that have a face.
      if ((paramAction.getExtras() != null) && (paramAction.getExtras().containsKey("K_ERROR_CODE"))) {
        localFaceDetectResult.setErrorCodes(paramAction.getExtras().getIntArray("K_ERROR_CODE"));
      }
    }
    // Stores the result even when empty; message 100 is always sent after it.
    DetectContext.getInstance().getFaceResult().setFaceResult(localFaceDetectResult);
    machine.sendEmptyMessage(100);
    if (BiometricsLogger.isDebugEnabled()) {
      BiometricsLogger.log("ALBiometricsState", "FaceDetectState doFaceDetect... end");
    }
  }
}
