package com.nj.baijiayun.module_main.mvp.component;

import com.nj.baijiayun.module_main.ui.HomeFragmentModule;

import dagger.android.AndroidInjector;

public interface FragmentSubcomponent extends AndroidInjector<HomeFragmentModule>{

    abstract class FragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeFragmentModule> {}
}
