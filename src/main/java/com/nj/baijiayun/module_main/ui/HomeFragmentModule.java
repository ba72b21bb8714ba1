package com.nj.baijiayun.module_main.ui;

import dagger.Module;

@Module
public abstract class HomeFragmentModule {
}
