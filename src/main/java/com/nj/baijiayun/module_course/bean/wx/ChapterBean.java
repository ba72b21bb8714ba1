package com.nj.baijiayun.module_course.bean.wx;

import java.util.List;

/**
 * 章，child 是它的课节
 */
public class ChapterBean {

    private int id;
    private String title;
    private List<SectionBean> child;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null when the JSON has no child, so callers check it before iterating.
     */
    public List<SectionBean> getChild() {
        return child;
    }
}
