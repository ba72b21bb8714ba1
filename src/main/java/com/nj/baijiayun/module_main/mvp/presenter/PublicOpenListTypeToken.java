package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_main.bean.PublicOpenListWrapperBean;

import java.util.List;

class PublicOpenListTypeToken extends com.google.gson.reflect.TypeToken<List<PublicOpenListWrapperBean>> {

    final HomePresenterImpl presenter;
    PublicOpenListTypeToken(HomePresenterImpl presenter){
        this.presenter = presenter;
    }

}
