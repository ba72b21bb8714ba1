/*
 * Abstract contract that the detail screen calls, bound to a MyLearnedDetailView;
 * MyLearnedCourseDetailPresenter implements it. Apart from the boolean checks and getResultList,
 * results come back through view callbacks rather than return values.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.module_common.mvp.BasePresenter;

import java.util.List;

public abstract class MyLearnedDetailPresenter extends BasePresenter<MyLearnedDetailView> {

    /**
     * 刷新列表
     */
    public abstract void loadCourseDetail();

    /**
     * 课程已被限制学习
     */
    public abstract boolean isLimited();

    /**
     * True when the course type is a replay type.
     */
    public abstract boolean isReplayCourse();

    public abstract boolean isStudyDisabled();

    /**
     * 弹出评论框进行评价
     */
    public abstract void showCommentDialog();

    /**
     * 人脸识别比对
     */
    public abstract void matchFace(String filePath);

    /**
     * Returns the chapter list stored by the last detail load, or null before one.
     */
    public abstract List getResultList();

    /**
     * 开启认证
     */
    public abstract void startAuth();

    /**
     * @param chapterId 播放某一章节
     */
    public abstract void playChapter(int chapterId);

    /**
     * 播放视频
     */
    public abstract void playChapterAndRecord(int chapterId);

    public abstract void showQuestionDialog(int chapterId);

    /**
     *获取播放视频的相关信息
     */
    public abstract void getPlayInfo(String partnerVideoId, String videoToken);


    /**
     * Sends the chapter id and the played whole seconds unchanged.
     */
    public abstract void reportPlayTime(int chapterId, int playTime);

    /**
     *检查认证结果
     */
    public abstract void checkAuth(String transactionId);


    /**
     * Plays a previously learned video without a token request, and is ignored for the chapter
     * already playing.
     */
    public abstract void playLearnedVideo(int chapterId, String partnerVideoId);
}
