package com.nj.baijiayun.module_public.bean;

public class PublicCourseBean {

    /**
     * Only title has a getter.
     */
    private int id;
    private String title;
    private int course_type;

    public String getTitle() {
        return title;
    }
}
