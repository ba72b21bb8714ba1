package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.service.ALBiometricsService;
import com.alibaba.security.biometrics.service.detect.config.BiometricsResult;

/**
 * Shared base for states: takes the service, its params, the frame cache and the helper from the
 * state machine once, at construction.
 */
public class BaseState
  extends State
  implements SensorCallback
{
  public StateMachine machine;
  
  public ALBiometricsService service;
  
  public BiometricsResult config;
  
  public FrameCache data;
  
  public StateHelper helper;
  
  public BaseState(StateMachine machine)
  {
    this.machine = machine;
    service = machine.getService();
    config = service.getParams();
    data = machine.getFrameCache();
    helper = machine.getStateHelper();
  }
  
  /**
   * A null argument is ignored, so config keeps its earlier value.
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
  
  public final void postEvent(SensorStateCallback callback)
  {
    machine.dispatchEvent(callback);
  }
}
