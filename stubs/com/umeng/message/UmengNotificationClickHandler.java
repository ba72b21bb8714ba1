/*
 * Stand-in for the push SDK's notification click handler (com.umeng.message, not served): the
 * agent hands it each clicked message, and it runs the method that the message's after_open
 * names. The default actions open the app, the named activity or the url; a custom action does
 * nothing until a subclass handles it.
 */
package com.umeng.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

  public void handleMessage(Context context, UMessage msg) {
    if (UMessage.GO_ACTIVITY.equals(msg.after_open)) {
      openActivity(context, msg);
    } else if (UMessage.GO_URL.equals(msg.after_open)) {
      openUrl(context, msg);
    } else if (UMessage.GO_CUSTOM.equals(msg.after_open)) {
      dealWithCustomAction(context, msg);
    } else {
      launchApp(context, msg);
    }
  }

  public void launchApp(Context context, UMessage msg) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    if (intent != null) {
      start(context, intent);
    }
  }

  public void openActivity(Context context, UMessage msg) {
    if (msg.activity != null && !msg.activity.isEmpty()) {
      start(context, new Intent().setComponent(new ComponentName(context, msg.activity)));
    }
  }

  public void openUrl(Context context, UMessage msg) {
    if (msg.url != null && !msg.url.isEmpty()) {
      start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url)));
    }
  }

  public void dealWithCustomAction(Context context, UMessage msg) {
  }

  private static void start(Context context, Intent intent) {
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
