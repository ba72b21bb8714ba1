package com.alibaba.security.biometrics.service.build;

import lib.common.core.base.log.BiometricsLogger;

public class ImageCheckTask
  implements Runnable
{
  public final AdjustEndState state;
  public final byte[] imageData;
  public final int width;
  public final int height;
  public final int rotation;
  
  /**
   * Holds the frame and the owning state so the check can run later on the machine handler's
   * thread.
   */
  public ImageCheckTask(AdjustEndState state, byte[] imageData, int width, int height, int rotation)
  {
    this.state = state;
    this.imageData = imageData;
    this.width = width;
    this.height = height;
    this.rotation = rotation;
  }
  
  @Override
  public void run()
  {
    // Any Throwable from recognition is logged and dropped, so a failed check never escapes the
    // handler thread.
    try
    {
      state.machine.recognizeFace(imageData, width, height, rotation);
      return;
    }
    catch (Throwable throwable)
    {
      BiometricsLogger.logError("ALBiometricsState", throwable);
    }
  }
}
