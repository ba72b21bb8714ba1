package com.nj.baijiayun.module_public.bean;

public class EnterpriseBean {

    /**
     * Listed one page at a time through EnterpriseListResponse.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
