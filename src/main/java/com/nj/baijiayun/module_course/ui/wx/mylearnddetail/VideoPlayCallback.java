/*
 * Receives a chapter's video token and chooses how to play it from two flags, checked in order.
 * shouldPlay plays the video inline in the view and records the chapter, and shouldOpenDetail
 * hands playback off by course type. Otherwise the external player starts with the chapter's info.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import android.app.Activity;

import com.nj.baijiayun.module_common.base.BaseObserver;
import com.nj.baijiayun.module_course.helper.CourseVideoHelper;
import com.nj.baijiayun.module_public.helper.videoplay.VideoPlayHelper;
import com.nj.baijiayun.module_public.helper.videoplay.bean.VideoTokenResult;

import io.reactivex.disposables.Disposable;

class VideoPlayCallback extends BaseObserver<VideoTokenResult> {

    final MyLearnedCourseDetailPresenter presenter;
    final int chapterId;
    final boolean shouldPlay;
    final boolean shouldOpenDetail;

    VideoPlayCallback(MyLearnedCourseDetailPresenter presenter, int chapterId, boolean shouldPlay, boolean shouldOpenDetail) {
        this.presenter = presenter;
        this.chapterId = chapterId;
        this.shouldPlay = shouldPlay;
        this.shouldOpenDetail = shouldOpenDetail;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    @Override
    public void onPreRequest() {
        // Shown here and closed in onSuccess or onFail, so both paths must keep their closeLoadV
        // call.
        presenter.mView.showLoadV();
    }

    @Override
    public void onSuccess(VideoTokenResult result) {
        // Course info is registered before any branch, so the player screen gets the course and
        // chapter ids.
        VideoPlayHelper.setCourseInfo(result.getData().getTokenBean(), presenter.courseId, chapterId);
        presenter.mView.closeLoadV();
        if (shouldPlay) {
            // Recording the chapter lets playLearnedVideo skip a repeat: playChapterAndRecord(5)
            // followed by playLearnedVideo(5, ...) returns early.
            presenter.lastPlayedChapterId = chapterId;
            presenter.mView.playVideo(result.getData().getTokenBean().getToken(),
                    result.getData().getTokenBean().getVideo_id());
        } else if (shouldOpenDetail) {
            // Reads presenter.course, so this branch needs the detail to be loaded.
            VideoPlayHelper.playByCourseType(result.getData(),
                    presenter.course.getCourseType());
        } else {
            // The default path launches the player with this section's titles and ids and the
            // course as the video source.
            VideoPlayHelper.startPlay(
                    (Activity) presenter.mView,
                    result.getData().getTokenBean(),
                    CourseVideoHelper.findVideoInfo(chapterId, presenter.chapterList),
                    CourseVideoHelper.createVideoSource(presenter.course)
            );
        }
    }

    @Override
    public void onFail(Exception e) {
        presenter.mView.closeLoadV();
        presenter.mView.showToastMsg(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

}
