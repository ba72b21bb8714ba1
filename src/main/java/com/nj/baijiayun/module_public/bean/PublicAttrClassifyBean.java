package com.nj.baijiayun.module_public.bean;

/**
 * 课程筛选的属性分类
 */
public class PublicAttrClassifyBean {

    /**
     * Only name is shown; id has no getter.
     */
    private int id;
    private String name;

    public String getName() {
        return name;
    }
}
