package com.nj.baijiayun.module_public.bean;

public class PublicCourseBean {

    private int id;
    private String title;
    private int course_type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCourse_type() {
        return course_type;
    }
}
