package com.nj.baijiayun.module_main.bean;

/**
 * 课程类型
 */
public class CourseTypeBean {

    /**
     * name is the label CourseClassifyActivity lists; id has no getter.
     */
    private int id;
    private String name;

    public String getName() {
        return name;
    }
}
