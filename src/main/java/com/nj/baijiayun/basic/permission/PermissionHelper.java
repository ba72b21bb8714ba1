/*
 * Requests runtime permissions for an activity through e_2 and passes each emitted Boolean to a
 * PermissionCallback. requestPermissions creates a new e_2 per call, calls b with the permission
 * names and subscribes a PermissionResultConsumer. The returned subscription is not kept, which is
 * why the CheckResult lint warning is suppressed.
 */
package com.nj.baijiayun.basic.permission;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.nj.baijiayun.basic.permission.callback.PermissionCallback;

import e.j.a.e_2;

/**
 * 权限请求助手
 */
public class PermissionHelper {
  private static PermissionHelper instance;

  public static PermissionHelper getInstance(){
    if (null == instance) {
      synchronized (PermissionHelper.class) {
        instance = new PermissionHelper();
      }
    }
    return instance;
  }

  @SuppressLint("CheckResult")
  public void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
    e_2 rxPermissions = new e_2(activity);
    rxPermissions.b(permissions)
            .subscribe(new PermissionResultConsumer(this,callback));
  }

}
