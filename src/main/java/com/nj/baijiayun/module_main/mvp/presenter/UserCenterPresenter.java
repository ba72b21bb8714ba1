package com.nj.baijiayun.module_main.mvp.presenter;

import com.nj.baijiayun.module_course.api.CourseService;
import com.nj.baijiayun.module_main.api.MainApi;
import com.nj.baijiayun.module_main.mvp.contract.UserCenterView;
import com.nj.baijiayun.module_common.mvp.BasePresenter;
import com.nj.baijiayun.module_public.api.CourseApi;

import javax.inject.Inject;

public class UserCenterPresenter extends BasePresenter<UserCenterView> {

    MainApi mainApi;
    CourseApi publicApi;
    CourseService courseService;

    /**
     * Dagger supplies all three APIs; the presenter keeps no other state.
     */
    @Inject
    public UserCenterPresenter(MainApi mainApi, CourseApi publicApi, CourseService courseService) {
        this.mainApi = mainApi;
        this.publicApi = publicApi;
        this.courseService = courseService;
    }

    //个人中心信息
    public void loadUserCenter() {
        submitRequest(mainApi.getUserCenter(), new UserCenterCallback(this));
    }

    //签到状态和积分
    public void loadSignInfo() {
        // Uses the same SignCallback as sign(), since both endpoints return a SignResponse.
        submitRequest(mainApi.getSignInfo(), new SignCallback(this));
    }

    //签到，返回签到状态和总积分
    public void sign() {
        submitRequest(mainApi.sign(), new SignCallback(this));
    }

    //消息列表，用于未读红点
    public void loadMessages() {
        submitRequest(publicApi.getMessageList(), new SignMessageCallback(this));
    }

    //人脸认证token
    public void getAuthToken() {
        // UserCenterActivity.beginAuth passes the returned id back to checkAuthResult, and only on
        // AUDIT_PASS.
        submitRequest(courseService.getAuthToken(1), new AuthTokenCallback(this));
    }

    //人脸认证结果
    public void checkAuthResult(String id) {
        submitRequest(courseService.checkAuthResult(1, id), new FaceAuthResultCallback(this));
    }
}
