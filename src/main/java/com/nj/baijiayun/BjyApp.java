package com.nj.baijiayun;

import android.app.Application;

import com.nj.baijiayun.basic.utils.ToastUtil;
import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_public.helper.StudyJumpHelper;
import com.nj.baijiayun.module_public.helper.UserHelper;
import com.nj.baijiayun.module_public.helper.push.PushHelper;
import com.nj.baijiayun.module_public.helper.videoplay.VideoPlayHelper;
import com.umeng.message.PushAgent;

/**
 * The application: points the HTTP client at the base URL setting, gives the helpers its context,
 * builds the app component and registers the push click handler.
 */
public class BjyApp extends Application {

  private AppComponent mAppComponent;

  @Override
  public void onCreate() {
    super.onCreate();
    // Must run before any service is fetched, since AppComponent's providers read the client on
    // every get.
    HttpManager.getInstance().init(getString(R.string.http_base_url));
    ToastUtil.init(this);
    UserHelper.init(this);
    PushHelper.init(this);
    StudyJumpHelper.init(this);
    VideoPlayHelper.init(this);
    // Built after the helpers are initialised.
    mAppComponent = new AppComponent();
    // Registered last, once the component exists.
    PushAgent.getInstance(this).setNotificationClickHandler(new PushClickHandler(this));
  }

  public AppComponent getAppComponent() {
    return mAppComponent;
  }
}
