package com.nj.baijiayun.module_course.ui.wx.mylearnlist.p;

import com.nj.baijiayun.module_common.mvp.BasePresenter;
import com.nj.baijiayun.module_common.mvp.BaseView;

/**
 * Fixes the view type to BaseView for its subclasses.
 */
public abstract class MyLearnListPresenter extends BasePresenter<BaseView> {
}
