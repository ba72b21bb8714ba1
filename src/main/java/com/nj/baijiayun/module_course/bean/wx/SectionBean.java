package com.nj.baijiayun.module_course.bean.wx;

/**
 * 课节
 */
public class SectionBean {

    private int id;
    private String periodsTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPeriodsTitle() {
        return periodsTitle;
    }

    public void setPeriodsTitle(String periodsTitle) {
        this.periodsTitle = periodsTitle;
    }
}
