package com.nj.baijiayun.module_common.temple;

import com.nj.baijiayun.module_common.mvp.BaseView;

/**
 * 多状态页面，带下拉刷新的结束回调
 */
public interface MultipleStatusView extends BaseView {

    //刷新结束
    void loadFinish(boolean success);
}
