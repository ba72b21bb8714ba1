package com.nj.baijiayun.module_main.mvp.component;

import com.nj.baijiayun.module_main.ui.ActivityModule;

import dagger.android.AndroidInjector;

public interface DialogSubcomponent  extends AndroidInjector<ActivityModule> {

    abstract class DialogSubcomponentBuilder extends AndroidInjector.Builder<ActivityModule> {}
}
