package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_public.bean.PublicTeacherBean;

import java.util.List;

class TeacherTypeToken extends com.google.gson.reflect.TypeToken<List<PublicTeacherBean>> {

    final HomePresenterImpl presenter;
    TeacherTypeToken(HomePresenterImpl presenter){
        this.presenter = presenter;
    }

}
