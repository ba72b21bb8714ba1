/*
 * Common base for the detection states. Each state captures the machine, its service, the service
 * parameters, the frame cache and the state helper once, at construction. Its final helpers
 * forward messages and state switches to the machine.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.service.ALBiometricsService;
import com.alibaba.security.biometrics.service.detect.config.BiometricsResult;

public class BaseState
  extends State
  implements SensorCallback
{
  public StateMachine machine;
  
  public ALBiometricsService service;
  
  public BiometricsResult config;
  
  public FrameCache frameCache;
  
  public StateHelper helper;
  
  public BaseState(StateMachine machine)
  {
    this.machine = machine;
    service = machine.getService();
    config = service.getParams();
    frameCache = machine.getFrameCache();
    helper = machine.getStateHelper();
  }
  
  /**
   * A null result is ignored, so the config captured at construction stays in use.
   */
  public final void setConfig(BiometricsResult result)
  {
    if (result != null) {
      config = result;
    }
  }
  
  public final void sendMessage(Message message)
  {
    machine.postMessage(message);
  }
  
  public final void switchTo(State state)
  {
    machine.switchTo(state);
  }
}
