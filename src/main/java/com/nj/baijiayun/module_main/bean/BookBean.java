package com.nj.baijiayun.module_main.bean;

public class BookBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
