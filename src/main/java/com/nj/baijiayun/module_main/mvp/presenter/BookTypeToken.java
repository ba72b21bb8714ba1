package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_main.bean.BookBean;

import java.util.List;

class BookTypeToken extends com.google.gson.reflect.TypeToken<List<BookBean>> {

    final HomePresenterImpl presenter;
    BookTypeToken(HomePresenterImpl presenter){
        this.presenter = presenter;
    }

}
