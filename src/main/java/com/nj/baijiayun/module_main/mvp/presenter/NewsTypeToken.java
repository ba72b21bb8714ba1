package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_main.bean.NewsBean;

import java.util.List;

class NewsTypeToken extends com.google.gson.reflect.TypeToken<List<NewsBean>> {

    final HomePresenterImpl presenter;
    NewsTypeToken(HomePresenterImpl presenter){
        this.presenter = presenter;
    }

}
