package com.nj.baijiayun.module_common.mvp;

/**
 * 页面的基础回调：页面状态、加载框和提示
 */
public interface BaseView {

    void showLoadView();

    void showContentView();

    void showErrorDataView();

    void showToastMsg(String msg);

    /**
     * resId is a string resource id, kept apart from the String overload.
     */
    void showToastMsg(int resId);

    //显示加载框
    void showLoadV();

    //关闭加载框
    void closeLoadV();
}
