/*
 * Turns the Action carried by message 99 into an ALFaceDetectResult. enter() marks the shared
 * DetectContext as FACE_DETECT. doFaceDetect copies quality metrics, pose and face geometry from
 * the action into a new result. It stores that result in the context's face result and sends
 * message 100 to the machine.
 */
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
  public FaceDetectState(StateMachine machine)
  {
    super(machine);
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
  public boolean handleMessage(Message message)
  {
    // Message 99 always counts as handled. With a null obj, no result is built and no message 100
    // is sent.
    if (message.what != 99) {
      return false;
    }
    Object obj = message.obj;
    if (obj != null) {
      doFaceDetect((Action)obj);
    }
    return true;
  }
  
  private void doFaceDetect(Action action)
  {
    if (BiometricsLogger.isDebugEnabled()) {
      BiometricsLogger.log("ALBiometricsState", "FaceDetectState doFaceDetect start ...");
    }
    ALFaceDetectResult faceDetectResult = new ALFaceDetectResult();
    if ((action != null) && (action.getFaceInfo() != null))
    {
      // Face quality is used when it is positive. Otherwise image quality is used when it is
      // non-negative, so face 0.0 with image 0.7 gives 0.7. If both are negative, the result keeps
      // its default quality.
      if (action.getFaceInfo().getFaceQuality() > 0.0F) {
        faceDetectResult.setQuality(action.getFaceInfo().getFaceQuality());
      } else if (action.getFaceInfo().getImageQuality() >= 0.0F) {
        faceDetectResult.setQuality(action.getFaceInfo().getImageQuality());
      }
      // Brightness and blurriness are copied only when non-negative. A negative value is treated
      // as missing, and the result's default is kept.
      if (action.getFaceInfo().getBrightness() >= 0.0F) {
        faceDetectResult.setBrightness(action.getFaceInfo().getBrightness());
      }
      if (action.getFaceInfo().getBlurriness() >= 0.0F) {
        faceDetectResult.setBlurriness(action.getFaceInfo().getBlurriness());
      }
      faceDetectResult.setImageWidth(action.getWidth());
      faceDetectResult.setImageHeight(action.getHeight());
      faceDetectResult.setPitch(action.getFaceInfo().getPitch());
      faceDetectResult.setYaw(action.getFaceInfo().getYaw());
      faceDetectResult.setRoll(action.getFaceInfo().getRoll());
      faceDetectResult.setMotionBlur(action.getFaceInfo().getMotionBlur());
      faceDetectResult.setOcclusion(action.getFaceInfo().getOcclusion());
      faceDetectResult.setIntegrity(action.getFaceInfo().getIntegrity());
      faceDetectResult.setFaceSize(action.getFaceInfo().getFaceSize());
      faceDetectResult.setFaceDistance(action.getFaceInfo().getFaceDistance());
    }
    // Geometry, landmarks and image data are filled only when the action reports a face. The
    // rectangles are copied with new RectF and new Rect, so later changes to the action's
    // rectangles do not alter the result.
    if ((action != null) && (action.hasFace()))
    {
      faceDetectResult.setFaceImage(action.getFaceImage());
      if (action.getFaceRectF() != null) {
        faceDetectResult.setFaceRectF(new RectF(action.getFaceRectF()));
      }
      if (action.getFaceRect() != null) {
        faceDetectResult.setFaceRect(new Rect(action.getFaceRect()));
      }
      faceDetectResult.setLandmarks(action.getFaceInfo().getLandmarks());
      // When K_RESULT is present it sets checkPassed. If the check passed and the frame cache
      // holds at least one frame, the image data of the first cached frame is attached.
      if ((action.getExtras() != null) && (action.getExtras().containsKey("K_RESULT")))
      {
        faceDetectResult.setCheckPassed(action.getExtras().getBoolean("K_RESULT", false));
        if ((faceDetectResult.isCheckPassed()) && (frameCache.getFrames() != null) && (frameCache.getFrames().size() > 0)) {
          faceDetectResult.setImageData(frameCache.getFrames().get(0).getImageData());
        }
      }
      if ((action.getExtras() != null) && (action.getExtras().containsKey("K_ERROR_CODE"))) {
        faceDetectResult.setErrorCodes(action.getExtras().getIntArray("K_ERROR_CODE"));
      }
    }
    // The result is stored in the context before message 100 is sent, so the code handling 100 can
    // read it from there.
    DetectContext.getInstance().getFaceResult().setFaceResult(faceDetectResult);
    machine.sendEmptyMessage(100);
    if (BiometricsLogger.isDebugEnabled()) {
      BiometricsLogger.log("ALBiometricsState", "FaceDetectState doFaceDetect... end");
    }
  }
}
