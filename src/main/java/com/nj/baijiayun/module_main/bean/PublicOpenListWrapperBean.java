package com.nj.baijiayun.module_main.bean;

/**
 * 公开课
 */
public class PublicOpenListWrapperBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
