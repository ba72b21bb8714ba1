/*
 * Stand-in for the push SDK's agent (com.umeng.message.PushAgent, not served): the Application
 * registers its click handler here, and a clicked notification is delivered to that handler.
 * There is no push channel; a click comes in through notificationClicked.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {

  private static PushAgent sInstance;
  private final Context context;
  private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

  private PushAgent(Context context) {
    this.context = context.getApplicationContext();
  }

  public static synchronized PushAgent getInstance(Context context) {
    if (sInstance == null || sInstance.context != context.getApplicationContext()) {
      sInstance = new PushAgent(context);
    }
    return sInstance;
  }

  public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    clickHandler = handler;
  }

  /** A notification of this message was clicked. */
  public void notificationClicked(UMessage msg) {
    clickHandler.handleMessage(context, msg);
  }
}
