package com.nj.baijiayun.module_main.mvp.component;

import com.nj.baijiayun.module_main.ui.UserCenterModule;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent extends AndroidInjector<UserCenterModule> {
    abstract class ActivitySubcomponentBuilder extends AndroidInjector.Builder<UserCenterModule> {}
}
