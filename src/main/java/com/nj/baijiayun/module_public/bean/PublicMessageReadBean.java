package com.nj.baijiayun.module_public.bean;

public class PublicMessageReadBean {

    private int id;
    private String title;
    private boolean unRead;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUnRead() {
        return unRead;
    }
}
