/*
 * Stand-in for the push SDK's message (com.umeng.message.entity.UMessage, not served): a clicked
 * notification with what to do after opening it and the extras the sender attached.
 */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

  /** What a click does: {@link #GO_APP}, {@link #GO_ACTIVITY}, {@link #GO_URL} or {@link #GO_CUSTOM}. */
  public String after_open = GO_APP;
  public String activity;
  public String url;
  public String custom;
  public Map<String, String> extra = new HashMap<>();

  public static final String GO_APP = "go_app";
  public static final String GO_ACTIVITY = "go_activity";
  public static final String GO_URL = "go_url";
  public static final String GO_CUSTOM = "go_custom";
}
