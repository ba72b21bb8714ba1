package com.nj.baijiayun.module_main.mvp.contract;

import com.nj.baijiayun.module_common.temple.MultipleStatusView;
import com.nj.baijiayun.module_main.bean.NewBannerBean;

import java.util.List;

public interface HomeView extends MultipleStatusView {
    //刷新，展示列表
    void showChannels(List<Object> channels);

    //刷新轮播
    void showBanners(List<NewBannerBean> banners);

    //信息红点
    void showHasUnread(boolean hasUnread);

}
