package com.nj.baijiayun.module_main.bean;

/**
 * 首页轮播
 */
public class NewBannerBean {

    /**
     * HomeActivity shows only the title; img has no accessor.
     */
    private int id;
    private String title;
    private String img;

    public String getTitle() {
        return title;
    }
}
