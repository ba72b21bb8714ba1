package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.module_common.base.CustomizeConfigListener;
import com.nj.baijiayun.module_course.bean.response.AudioVideoTokenResponse;

/**
 * Keeps the requested video id so the view can match the returned token to it. A failure's
 * message is shown.
 */
class PlayInfoCallback extends CustomizeConfigListener<AudioVideoTokenResponse> {

    final MyLearnedCourseDetailPresenter presenter;
    final String videoId;

    PlayInfoCallback(MyLearnedCourseDetailPresenter presenter, String videoId) {
        this.presenter = presenter;
        this.videoId = videoId;
    }

    @Override
    public void onSuccess(AudioVideoTokenResponse audioVideoTokenResponse) {
        presenter.mView.setPlayInfo(audioVideoTokenResponse.getData(), videoId);
    }
    @Override
    public void onFail(Exception e) {
        presenter.mView.showToastMsg(e.getMessage());
    }

}
