package com.nj.baijiayun.module_public.helper;

/**
 * 当前登录用户的状态
 */
public class UserHelper {

    private static final UserHelper INSTANCE = new UserHelper();

    private int mEnterpriseId;
    private boolean mLogin;

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    //用户所属企业，0 表示没有企业
    public int getEnterpriseId() {
        return mEnterpriseId;
    }

    public boolean isLogin() {
        return mLogin;
    }
}
