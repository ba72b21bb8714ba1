package com.nj.baijiayun.module_public.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 当前用户：登录令牌和所属企业，保存在 user_info 里，由 Application 在启动时 init。
 */
public class UserHelper {

    private static final UserHelper INSTANCE = new UserHelper();

    private SharedPreferences mPreferences;

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any getter, or mPreferences is still null.
     */
    public static void init(Context context) {
        INSTANCE.mPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    //未加入企业时为 0
    public int getEnterpriseId() {
        return mPreferences.getInt("enterprise_id", 0);
    }

    /**
     * A missing token and an empty token both count as logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(mPreferences.getString("token", null));
    }
}
