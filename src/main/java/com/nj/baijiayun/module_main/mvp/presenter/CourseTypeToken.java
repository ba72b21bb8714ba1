package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_public.bean.PublicCourseBean;

import java.util.List;

class CourseTypeToken extends com.google.gson.reflect.TypeToken<List<PublicCourseBean>> {

    final HomePresenterImpl presenter;
    CourseTypeToken(HomePresenterImpl presenter){
        this.presenter = presenter;
    }

}
