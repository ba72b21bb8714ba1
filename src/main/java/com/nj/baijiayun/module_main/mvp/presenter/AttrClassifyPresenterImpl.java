package com.nj.baijiayun.module_main.mvp.presenter;

import javax.inject.Inject;

import com.nj.baijiayun.module_main.api.MainApi;
import com.nj.baijiayun.module_main.mvp.contract.CourseClassifyPresenter;

public class AttrClassifyPresenterImpl extends CourseClassifyPresenter {

    @Inject
    MainApi mainApi;

    boolean firstLoad = true;

    @Inject
    public AttrClassifyPresenterImpl() {

    }

    @Override
    public void loadAttrClassify() {
        if (!firstLoad) {
            return;
        }

        submitRequest(mainApi.getCourseClassify(), new AttrClassifyCallback(this));

    }
}
