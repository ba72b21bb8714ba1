/*
 * Result handler for reportPlayTime. It only logs, keeping the reported seconds for the success
 * message; a failure is logged without a retry, and the view is not updated.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import android.util.Log;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_common.base.CustomizeConfigListener;

class PlayTimeCallback extends CustomizeConfigListener<BaseResponse> {

    final MyLearnedCourseDetailPresenter presenter;
    final int playTime;

    PlayTimeCallback(MyLearnedCourseDetailPresenter presenter, int playTime) {
        this.presenter = presenter;
        this.playTime = playTime;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        Log.d("我的课程", "上传视频播放时间成功:" + playTime);
    }

    @Override
    public void onFail(Exception e) {
        Log.d("我的课程", "上传视频播放时间失败");
    }

}
