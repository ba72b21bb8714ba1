/*
 * Receives the face-match result requested by the presenter's matchFace and forwards success or
 * failure to the view, logging each outcome under the screen's log tag; the failure's exception is
 * not shown to the user.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import android.util.Log;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_common.base.CustomizeConfigListener;

class FaceMatchCallback extends CustomizeConfigListener<BaseResponse> {

    final MyLearnedCourseDetailPresenter presenter;

    FaceMatchCallback(MyLearnedCourseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(Exception e) {
        presenter.mView.setMatchingFaceFail();
        Log.d("我的课程", "人脸请求失败");
    }

    @Override
    public void onSuccess(BaseResponse faceMatchResponse) {
        Log.d("我的课程", "人脸请求成功");
        presenter.mView.setMatchingFaceSuccess();
    }
}
