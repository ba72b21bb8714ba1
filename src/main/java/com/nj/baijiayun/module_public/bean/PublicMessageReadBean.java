package com.nj.baijiayun.module_public.bean;

public class PublicMessageReadBean {

    /**
     * unRead is per message; MessageResponse also carries a total unReadCount.
     */
    private int id;
    private String title;
    private boolean unRead;

    public boolean isUnRead() {
        return unRead;
    }
}
