package com.nj.baijiayun.basic.permission.callback;

/**
 * 权限请求结果回调
 */
public interface PermissionCallback {

  /**
   * Only one boolean reaches the callback, with no per-permission detail.
   */
  void onResult(boolean granted);
}
