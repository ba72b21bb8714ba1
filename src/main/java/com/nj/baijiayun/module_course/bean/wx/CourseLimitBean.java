package com.nj.baijiayun.module_course.bean.wx;

/**
 * 课程是否被限制学习
 */
public class CourseLimitBean {

    /**
     * False when the field is missing from the JSON.
     */
    private boolean limit;

    public boolean isLimit() {
        return limit;
    }
}
