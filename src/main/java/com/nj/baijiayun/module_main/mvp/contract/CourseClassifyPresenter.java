package com.nj.baijiayun.module_main.mvp.contract;

import com.nj.baijiayun.module_common.mvp.BasePresenter;

public abstract class CourseClassifyPresenter extends BasePresenter<CourseClassifyView> {
    /**
     * CourseClassifyActivity calls this on every onResume, not only the first time.
     */
    public abstract void loadAttrClassify();
}
