package com.nj.baijiayun.module_main.mvp.component;

import com.nj.baijiayun.module_main.ui.ActivityModule;

import dagger.android.AndroidInjector;

public interface ServiceSubcomponent extends AndroidInjector<ActivityModule>{

    abstract class ServiceSubcomponentBuilder extends AndroidInjector.Builder<ActivityModule> {}
}
