package com.nj.baijiayun.module_main.mvp.presenter;

import java.util.List;

class ObjectListTypeToken extends com.google.gson.reflect.TypeToken<List<Object>> {

    final HomePresenterImpl presenter;
    ObjectListTypeToken(HomePresenterImpl presenter){
        this.presenter = presenter;
    }

}
