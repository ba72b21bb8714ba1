/*
 * Receives Umeng notification clicks and passes each click's extra payload to PushHelper.handle,
 * then writes a log line. The launchApp, openActivity and openUrl overrides first run Umeng's
 * default handling through super, so the default step runs before the payload is handled.
 * dealWithCustomAction has no super call and only handles and logs the payload.
 */
package com.nj.baijiayun;

import android.content.Context;

import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.helper.GsonHelper;
import com.nj.baijiayun.module_public.helper.push.PushHelper;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class PushClickHandler extends UmengNotificationClickHandler {

  final BjyApp app;

  PushClickHandler(BjyApp app) {
      this.app = app;
  }

  @Override
  public void dealWithCustomAction(Context context, UMessage uMessage) {
      // For custom actions, only the extra map goes to PushHelper; the custom field is just
      // logged.
      PushHelper.handle(uMessage.extra);
      Logger.log("umengSdk  notificationClickHandler：" +
              " dealWithCustomAction-------->  " + uMessage.custom);
  }

  @Override
  public void launchApp(Context context, UMessage uMessage) {
      super.launchApp(context, uMessage);
      PushHelper.handle(uMessage.extra);
      Logger.log("umengSdk  notificationClickHandler：" +
              "--------> launchApp "+ GsonHelper.getGson().toJson(uMessage.extra));
  }

  @Override
  public void openActivity(Context context, UMessage uMessage) {
      super.openActivity(context, uMessage);
      PushHelper.handle(uMessage.extra);
      Logger.log("umengSdk  notificationClickHandler：-------->  openActivity");
  }

  @Override
  public void openUrl(Context context, UMessage uMessage) {
      super.openUrl(context, uMessage);
      PushHelper.handle(uMessage.extra);
      Logger.log("umengSdk  notificationClickHandler：" +
              "--------> openUrl ");
  }
}
