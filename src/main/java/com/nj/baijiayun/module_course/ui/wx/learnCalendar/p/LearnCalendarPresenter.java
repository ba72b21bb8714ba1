package com.nj.baijiayun.module_course.ui.wx.learnCalendar.p;

import com.nj.baijiayun.module_common.mvp.BasePresenter;
import com.nj.baijiayun.module_common.mvp.BaseView;

/**
 * Fixes the view type to BaseView for its subclasses.
 */
public abstract class LearnCalendarPresenter extends BasePresenter<BaseView> {
}
