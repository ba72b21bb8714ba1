package com.nj.baijiayun.module_course.bean.wx;

/**
 * 课节
 */
public class SectionBean {

    /**
     * The detail screen uses this id as the chapter id for playback, and also as the period id.
     */
    private int id;
    private String periodsTitle;
    private double progressRate;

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

    /**
     * 课节即 period，上报播放时间用课节 id
     */
    public int getPeriodId() {
        return id;
    }

    public void setProgressRate(double progressRate) {
        this.progressRate = progressRate;
    }
}
