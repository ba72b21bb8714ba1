package com.nj.baijiayun.module_main.bean.wx;

/**
 * 首页的一个栏目：类型决定栏目里条目的类型
 */
public class ChannelInfoBean {

    public static final int TYPE_COURSE = 1;
    public static final int TYPE_TEACHER = 2;
    public static final int TYPE_NEWS = 3;
    public static final int TYPE_BOOK = 4;
    public static final int TYPE_PUBLIC_OPEN = 5;
    //企业列表、班级列表，条目是 NewsBean
    public static final int TYPE_ENTERPRISE = 11;
    public static final int TYPE_CLASS = 12;

    private int channelType;
    private String title;

    /** showNum and showMore are as the callers pass them; the home list uses neither. */
    public ChannelInfoBean(int channelType, String title, int showNum, int showMore) {
        this.channelType = channelType;
        this.title = title;
    }

    /**
     * Each check compares against an exact constant; a type outside these values makes every check
     * false.
     */
    public boolean isCourseType() {
        return channelType == TYPE_COURSE;
    }

    public boolean isTeacherType() {
        return channelType == TYPE_TEACHER;
    }

    public boolean isNewsType() {
        // Enterprise and class channels count as news, so their rows are NewsBean items.
        return channelType == TYPE_NEWS || channelType == TYPE_ENTERPRISE || channelType == TYPE_CLASS;
    }

    public boolean isBookType() {
        return channelType == TYPE_BOOK;
    }

    public boolean isPublicOpenCourse() {
        return channelType == TYPE_PUBLIC_OPEN;
    }

    public String getTitle() {
        return title;
    }
}
