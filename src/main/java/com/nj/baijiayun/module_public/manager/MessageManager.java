package com.nj.baijiayun.module_public.manager;

/**
 * 未读消息数
 */
public class MessageManager {

    private static final MessageManager INSTANCE = new MessageManager();

    private int mUnReadCount;

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void setUnReadCount(int unReadCount) {
        mUnReadCount = unReadCount;
    }
}
