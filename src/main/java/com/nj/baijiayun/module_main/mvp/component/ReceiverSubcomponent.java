package com.nj.baijiayun.module_main.mvp.component;

import com.nj.baijiayun.module_main.ui.ServiceModule;

import dagger.android.AndroidInjector;

public interface ReceiverSubcomponent extends AndroidInjector<ServiceModule>  {

    abstract class ReceiverSubcomponentBuilder extends AndroidInjector.Builder<ServiceModule> {}
}
