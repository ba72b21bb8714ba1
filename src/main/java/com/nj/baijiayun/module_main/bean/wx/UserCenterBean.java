package com.nj.baijiayun.module_main.bean.wx;

/**
 * 个人中心信息
 */
public class UserCenterBean {

    /**
     * Only name is read, by UserCenterActivity; id and avatar have no getter.
     */
    private int id;
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }
}
