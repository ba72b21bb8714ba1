/*
 * Forwards each Boolean emitted by a permission request to PermissionCallback.onResult, passing
 * true when the value is true and false otherwise. PermissionHelper creates one of these per
 * request.
 */
package com.nj.baijiayun.basic.permission;

import com.nj.baijiayun.basic.permission.callback.PermissionCallback;

import io.reactivex.functions.Consumer;

class PermissionResultConsumer implements Consumer<Boolean> {

  final PermissionHelper permissionHelper;
  final PermissionCallback callback;

  PermissionResultConsumer(PermissionHelper permissionHelper, PermissionCallback callback) {
      this.permissionHelper = permissionHelper;
      this.callback = callback;
  }

  @Override
  public void accept(Boolean granted) throws Exception {
    if (granted) {
      callback.onResult(true);
    } else {
      callback.onResult(false);
    }
  }
}
