/*
 * Idle state: enter and exit do nothing, and every message returns true, so all messages are
 * consumed without effect.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

public class IdleState
  extends BaseState
{
  public IdleState(StateMachine machine)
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
    return true;
  }
}
