package com.nj.baijiayun.module_main.bean;

/**
 * 首页列表里的一条资讯，企业和班级也以它展示
 */
public class NewsBean {

    private int id;
    private String title;
    private String description;
    private int type;

    /**
     * type holds a ChannelInfoBean type constant; HomeActivity makes an item clickable only when
     * it equals TYPE_ENTERPRISE.
     */
    public NewsBean(int id, String title, String description, int type) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
