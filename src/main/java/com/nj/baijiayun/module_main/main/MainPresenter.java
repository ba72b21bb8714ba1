package com.nj.baijiayun.module_main.main;

import com.nj.baijiayun.module_common.mvp.BasePresenter;
import com.nj.baijiayun.module_common.mvp.BaseView;

/**
 * Adds nothing to BasePresenter; its view is the plain BaseView.
 */
public abstract class MainPresenter extends BasePresenter<BaseView> {
}
