/*
 * Starts the adjust stage when message 2 arrives: it marks the shared DetectContext as
 * ADJUST_BEGIN, reports event "10004", prompts the user to keep still and moves the machine to
 * step 3. Any other message code returns false and is left unhandled.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

public class AdjustBeginState
  extends BaseState
{
  public AdjustBeginState(StateMachine machine)
  {
    super(machine);
  }
  
  @Override
  public void enter() {}
  
  @Override
  public void exit() {}
  
  @Override
  public boolean handleMessage(Message message)
  {
    if (message.what != 2) {
      return false;
    }
    beginAdjust();
    return true;
  }
  
  private void beginAdjust()
  {
    DetectContext.getInstance().setState(DetectStage.ADJUST_BEGIN);
    Bundle bundle = new Bundle();
    // The reported count is the context phase plus one, so phase 0 is reported as aju_c 1.
    bundle.putInt("aju_c", DetectContext.getInstance().getPhase() + 1);
    Reporter.getInstance().report("10004", bundle);
    machine.promptAction(DetectActionType.KEEP_STILL, false);
    machine.updateStep(3);
  }
}
