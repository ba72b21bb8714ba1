package com.nj.baijiayun.module_main.mvp.contract;

import com.nj.baijiayun.module_common.mvp.BaseView;
import com.nj.baijiayun.module_main.bean.wx.UserCenterBean;

public interface UserCenterView extends BaseView {
    void showUserCenter(UserCenterBean data);

    //刷新积分
    void showIntegral(int totalIntegral);

    //是否已签到
    void showSignedIn(boolean sign);

    //开始人脸认证
    void beginAuth(String id, String token);

    //个人中心的信息未读
    void showMessageUnread(boolean hasUnread);

    //人脸认证成功
    void setAuthSuccess();

}
