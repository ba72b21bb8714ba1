/*
 * Receives the video-saved callback. It stores the saved video's path in the shared face result,
 * then hands control back to its owning VideoRecordState through the static handleVideoSaved.
 */
package com.alibaba.security.biometrics.service.build;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import sdk.core.common.util.media.VideoSaveListener;

public class VideoCallback
  implements VideoSaveListener
{
  public final VideoRecordState owner;
  
  public VideoCallback(VideoRecordState owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onVideoSaved(String videoPath)
  {
    DetectContext.getInstance().getFaceResult().setVideoS(videoPath);
    VideoRecordState.handleVideoSaved(owner);
  }
}
