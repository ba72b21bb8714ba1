package com.nj.baijiayun.module_main.tab;

import com.nj.baijiayun.module_common.mvp.BasePresenter;
import com.nj.baijiayun.module_common.mvp.BaseView;

/**
 * Declares nothing of its own over BasePresenter.
 */
public abstract class MainTabPresenter extends BasePresenter<BaseView> {
}
