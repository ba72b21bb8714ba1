/*
 * Callbacks the presenter and its request callbacks use to update the detail screen: content and
 * chapter selection after loading, the comment label, face-match and auth results, and video
 * playback.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.module_common.mvp.BaseView;
import com.nj.baijiayun.module_course.bean.wx.AudioVideoTokenBean;
import com.nj.baijiayun.module_course.bean.wx.MyLearnedDetailWrapperBean;

public interface MyLearnedDetailView extends BaseView {

    /**
     * 设置内容列表
     */
    void setInfo(MyLearnedDetailWrapperBean bean);

    /**
     * 选择章节
     */
    void selectLastStudiedChapter(int chapterId);

    void setCommentBtnText(String text);

    void setMatchingFaceSuccess();

    void setMatchingFaceFail();

    /**
     * 需要认证
     */
    void setNeedAuth(boolean needAuth);


    /**
     * Called once the server confirms the auth transaction.
     */
    void setAuthSuccess();

    /**
     * 开启认证
     */
    void beginAuth(String transactionId, String token);

    /**
     * 播放视频
     */
    void playVideo(String videoToken, String partnerVideoId);


    void setPlayInfo(AudioVideoTokenBean playInfo, String videoId);
}
