/*
 * Presenter for a learned course's detail screen. loadCourseDetail fetches the course and its
 * chapter list, and CourseDetailCallback stores them in the package-visible fields. The other
 * methods and callbacks read that state, so most actions expect the detail to have loaded first.
 * Every server action goes through submitRequest with its own callback object, which reports back
 * through mView. Auth runs as a chain: startAuth, then the view's beginAuth, then checkAuth.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import android.app.Activity;

import com.nj.baijiayun.module_course.api.CourseService;
import com.nj.baijiayun.module_course.helper.CourseVideoHelper;
import com.nj.baijiayun.module_course.bean.wx.MyLearnedDetailWrapperBean;
import com.nj.baijiayun.module_public.widget.dialog.CommentDialog;
import com.nj.baijiayun.module_public.widget.dialog.QuestionDialog;

import java.util.List;

import javax.inject.Inject;

public class MyLearnedCourseDetailPresenter extends MyLearnedDetailPresenter {

    @Inject
    CourseService repository;
    @Inject
    int courseId;
    @Inject
    int courseType;


    private final String logTag = "我的课程";
    private CommentDialog commentDialog;
    private QuestionDialog questionDialog;

    /**
     * Null until the detail request succeeds; CourseDetailCallback sets it.
     */
    MyLearnedDetailWrapperBean.Course course;
    boolean fromOrder;
    /**
     * Chapter list from the detail response, used to look up a chapter's video info when the
     * external player is launched.
     */
    List chapterList;

    /**
     * Chapter last started inline, written here and by VideoPlayCallback; it is 0 before any play.
     */
    int lastPlayedChapterId;

    @Inject
    public MyLearnedCourseDetailPresenter() {
    }

    // 刷新课程
    @Override
    public void loadCourseDetail() {
        submitRequest(repository.getMyLearnedDetail(courseId), new CourseDetailCallback(this));
    }

    @Override
    public boolean isLimited() {
        // No null check, so calling this before the detail loads throws a NullPointerException.
        return course.isLimit();
    }

    @Override
    public boolean isReplayCourse() {
        return CourseVideoHelper.isReplayType(courseType);
    }

    @Override
    public boolean isStudyDisabled() {
        // A missing course counts as disabled, so nothing can be studied before the detail loads.
        return course == null || !course.isCanStudy();
    }

    public boolean isAuthRequired() {
        if (course == null) {
            return true;
        }
        if (course.getCourse_service_id() == null) {
            return true;
        }
        // Plain substring test on the service id string: a value of "3,12" contains it and returns
        // false, while "1,2" does not and returns true.
        return !course.getCourse_service_id().contains("12");
    }

    /**
     * 进行评论
     *
     * @param commentContent 评论内容
     * @param grade          课程评分
     */
    private void submitComment(String commentContent, int grade) {
        mView.showLoadV();
        submitRequest(repository.submitComment(grade, commentContent, courseId, 1), new CommentCallback(this));
    }

    @Override
    public void showCommentDialog() {
        if (course == null) {
            return;
        }
        // The dialog is built once and reused. Its content listener writes the draft text and
        // score into course on each change, so reopening the dialog restores them through
        // setCommentInfo.
        if (commentDialog == null) {
            commentDialog = new CommentDialog((Activity) mView)
                    .setOnContentChangeListener((content, score) -> {
                        course.setCommentContent(content);
                        course.setGrade(score);
                    })
                    .setOnSubmitListener((content, grade) -> {
                        submitComment(content, grade);
                    });
        }
        commentDialog.show();
        commentDialog.setCommentInfo(course.isCommented(), course.getCommentContent(), course.getGrade());
    }

    @Override
    public void matchFace(String filePath) {
        submitRequest(repository.matchFace(String.valueOf(courseId), filePath), new FaceMatchCallback(this));
    }

    @Override
    public List getResultList() {
        return chapterList;
    }

    @Override
    public void playChapterAndRecord(int chapterId) {
        // Plays inline and records the chapter.
        loadAndPlayChapter(chapterId, true, false);
    }


    @Override
    public void startAuth() {
        submitRequest(repository.getAuthToken(2), new AuthTokenCallback(this));
    }

    private boolean isCurrentChapter(int chapterId) {
        return lastPlayedChapterId == chapterId;
    }

    @Override
    public void playChapter(int chapterId) {
        loadAndPlayChapter(chapterId, false, false);
    }

    @Override
    public void playLearnedVideo(int chapterId, String partnerVideoId) {
        // Returns early when this chapter is the last one played, so repeated taps don't restart
        // it.
        if (this.isCurrentChapter(chapterId)) {
            return;
        }
        this.lastPlayedChapterId = chapterId;
        // A video played before needs no token.
        mView.playVideo("", partnerVideoId);
    }

    @Override
    public void showQuestionDialog(int chapterId) {
        if (questionDialog == null) {
            // Built once. The submit listener receives its own course id from the dialog, and
            // submitQuestion sends that value instead of the field.
            questionDialog = new QuestionDialog((Activity) mView, courseId);
            questionDialog.setOnTextChangeListener(questionContent -> {
            });
            questionDialog.setOnSubmitListener((content, courseId) -> {
                submitQuestion(content, courseId);
            });
        }
        questionDialog.show();
    }

    private void submitQuestion(String questionContent, int courseId) {
        mView.showLoadV();
        submitRequest(repository.submitQuestion(questionContent, courseId), new QuestionCallback(this));
    }

    @Override
    public void getPlayInfo(String partnerVideoId, String videoToken) {
        submitRequest(repository.getAudioVideoToken(partnerVideoId, videoToken), new PlayInfoCallback(this, partnerVideoId));
    }

    @Override
    public void reportPlayTime(int chapterId, int playTime) {
        submitRequest(repository.uploadPlayTime(chapterId, playTime), new PlayTimeCallback(this, playTime));
    }

    @Override
    public void checkAuth(String transactionId) {
        submitRequest(repository.checkAuthResult(1, transactionId), new AuthSuccessCallback(this));
    }

    private void loadAndPlayChapter(int chapterId, boolean shouldPlay, boolean shouldOpenDetail) {
        // The flags pick VideoPlayCallback's branch: playChapterAndRecord gives inline play and
        // playChapter gives the external player. Both callers here pass false for opening detail.
        submitRequest(repository.getVideoToken(chapterId + ""), new VideoPlayCallback(this, chapterId, shouldPlay, shouldOpenDetail));
    }

    final void refreshCommentButton() {
        if (course != null) {
            // The label depends only on whether the course is already commented; this is skipped
            // while course is null.
            mView.setCommentBtnText(course.isCommented() ? "查看评价" : "写评价");
        }
    }
}
