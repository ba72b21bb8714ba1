package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.security.realidentity.RealIdentityStarter;
import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_common.rx.RxTransformer;
import com.nj.baijiayun.module_course.R;
import com.nj.baijiayun.module_course.api.CourseService;
import com.nj.baijiayun.module_course.bean.wx.AudioVideoTokenBean;
import com.nj.baijiayun.module_course.bean.wx.ChapterBean;
import com.nj.baijiayun.module_course.bean.wx.MyLearnedDetailWrapperBean;
import com.nj.baijiayun.module_course.bean.wx.SectionBean;
import com.nj.baijiayun.module_course.helper.CourseVideoHelper;
import com.nj.baijiayun.module_course.widget.MyStandardGSYVideoPlayer3;
import com.nj.baijiayun.module_public.api.UploadApi;
import com.nj.baijiayun.module_public.bean.response.PublicUploadRes;
import com.nj.baijiayun.refresh.recycleview.adapter.MultipleTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import photopicker.PhotoFile;
import photopicker.PhotoOptionPicker;

/**
 * 我的课程详情：章节列表、评价、提问、人脸比对、实名认证和章节播放
 */
public class MyLearnedCourseDetailActivity extends Activity implements MyLearnedDetailView {

    public static final String EXTRA_COURSE_ID = "courseId";
    public static final String EXTRA_COURSE_TYPE = "courseType";
    public static final String EXTRA_SECTION_ID = "sectionId";

    /**
     * Package-private so that the injector and the listeners in this package can read and set
     * them.
     */
    int mCourseId;
    int mCourseType;
    int mSectionId;
    MyLearnedDetailPresenter mPresenter;
    Dialog mDialog;
    /**
     * While this is true, showStudyDialog shows the auth tip instead of the play tip.
     */
    boolean mNeedAuth;
    boolean mPending;
    /**
     * The chapter used for questions, playback and play info, set by a row click or by the
     * last-studied selection.
     */
    int mChapterId;
    boolean mShouldPlay;
    boolean mShouldOpenDetail;
    PhotoFile mPhotoFile;
    PhotoOptionPicker mPhotoPicker;
    int mPlayedSeconds;
    SectionBean mCurrentSection;
    SectionBean mClickedSection;

    private boolean mUploading;
    private String mPhotoPath;
    private ProgressDialog mLoadingDialog;
    /**
     * A flat list of each chapter followed by its sections, in display order, so list positions
     * index it directly.
     */
    private final List<Object> mChapters = new ArrayList<>();
    /**
     * Maps a chapter id to its video id for chapters played in this screen, so playing one again
     * skips the token request.
     */
    private final SparseArray<String> mVideoIds = new SparseArray<>();

    private View mLoadingView;
    private View mErrorView;
    private View mContentView;
    private TextView mInfoText;
    private Button mCommentBtn;
    private ImageView mAvatarView;
    private TextView mFaceResultText;
    private ListView mChapterList;
    private MyStandardGSYVideoPlayer3 mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_my_learned_detail);
        Provider<MyLearnedCourseDetailActivity> activityProvider = () -> this;
        Provider<Integer> courseIdProvider = CourseIdFactory.create(activityProvider);
        Provider<Integer> courseTypeProvider = CourseTypeFactory.create(activityProvider);
        // Injection runs before the presenter is built and before any view is bound.
        new CourseDetailActivityInjector(courseIdProvider, courseTypeProvider, SectionIdFactory.create(activityProvider))
                .injectMembers(this);
        // The presenter gets the same id providers as the injector, so both read the same extras.
        mPresenter = MyLearnedCourseDetailPresenterFactory.create(courseIdProvider, courseTypeProvider,
                () -> HttpManager.getInstance().getClient().getService(CourseService.class)).get();
        // Attached before any listener is set, so every callback finds the view in place.
        mPresenter.attachView(this);

        mLoadingView = findViewById(R.id.course_loading);
        mErrorView = findViewById(R.id.course_error);
        mContentView = findViewById(R.id.course_content);
        mInfoText = findViewById(R.id.course_info);
        mCommentBtn = findViewById(R.id.course_comment);
        mAvatarView = findViewById(R.id.course_avatar);
        mFaceResultText = findViewById(R.id.course_face_result);
        mChapterList = findViewById(R.id.course_chapter_list);
        mPlayer = findViewById(R.id.course_player);

        mPhotoFile = new PhotoFile(this);
        // The picker writes into mPhotoFile, and onActivityResult reads the taken photo from that
        // same object.
        mPhotoPicker = new PhotoOptionPicker(new TakePhotoOptions(this), mPhotoFile);

        findViewById(R.id.course_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.course_take_photo).setOnClickListener(new ShowOptionsClickListener(this));
        mCommentBtn.setOnClickListener(v -> mPresenter.showCommentDialog());
        findViewById(R.id.course_question).setOnClickListener(v -> mPresenter.showQuestionDialog(mChapterId));
        mErrorView.setOnClickListener(v -> mPresenter.loadCourseDetail());
        mChapterList.setOnItemClickListener((parent, view, position, id) -> {
            // Chapter rows ignore clicks; only a section row starts study.
            if (mChapters.get(position) instanceof SectionBean) {
                mClickedSection = (SectionBean) mChapters.get(position);
                mChapterId = mClickedSection.getId();
                // A record-type course plays inside this screen, and any other type opens the
                // player screen.
                mShouldPlay = CourseVideoHelper.isRecordType(mCourseType);
                mShouldOpenDetail = !mShouldPlay;
                showStudyDialog();
            }
        });

        // Runs last, once every view and listener is ready for the result.
        mPresenter.loadCourseDetail();
    }

    @Override
    protected void onPause() {
        mPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released and the requests are disposed before the loading dialog is
        // closed, so no callback reaches a destroyed screen.
        mPlayer.release();
        mPresenter.detachView();
        closeLoadV();
        super.onDestroy();
    }

    /**
     * The auth tip while auth is needed, otherwise the tip that starts the chosen chapter.
     */
    private void showStudyDialog() {
        // At most one dialog: while mDialog is set, further calls do nothing.
        if (mDialog != null) {
            return;
        }
        mDialog = new AlertDialog.Builder(this)
                .setMessage(mNeedAuth ? R.string.course_auth_tip : R.string.course_play_tip)
                .setPositiveButton(R.string.course_confirm, new DialogClickListener(this))
                .setOnCancelListener(dialog -> mDialog = null)
                .show();
    }

    boolean isPlayBlocked() {
        return mPresenter.isStudyDisabled();
    }

    /**
     * Plays inline in this screen (a chapter played here before needs no new token), or opens the
     * player screen.
     */
    static void startChapterPlayback(MyLearnedCourseDetailActivity activity, int chapterId, boolean shouldPlay, boolean shouldOpenDetail) {
        // A cached video id plays directly, with no new token request.
        if (shouldPlay && activity.mVideoIds.get(chapterId) != null) {
            activity.mPresenter.playLearnedVideo(chapterId, activity.mVideoIds.get(chapterId));
        } else if (shouldPlay) {
            activity.mPresenter.playChapterAndRecord(chapterId);
        } else {
            activity.mPresenter.playChapter(chapterId);
        }
    }

    void saveProgress(int chapterId, int seconds) {
        // Stored per chapter under its id as a string, and a new value overwrites the old one.
        getSharedPreferences("course_play_progress", MODE_PRIVATE).edit().putInt(String.valueOf(chapterId), seconds).apply();
    }

    static void updatePlayProgress(MyLearnedCourseDetailActivity activity, int currentPosition, int duration) {
        // Skips the update until the duration is known, which avoids dividing by zero.
        if (duration > 0) {
            // Widened to long so that position times 100 cannot overflow; for example, 30000 of
            // 120000 gives 25.
            activity.mPlayer.setPlayProgress((int) (currentPosition * 100L / duration));
        }
    }

    /**
     * A limited course stops playing at the next check.
     */
    void checkPlayLimit(int currentPosition, int duration) {
        // Pauses and shows the tip on every check while the course is limited.
        if (mPresenter.isLimited()) {
            mPlayer.onVideoPause();
            showToastMsg(com.nj.baijiayun.module_public.R.string.public_limit);
        }
    }

    private int chapterIdAt(int position) {
        Object item = mChapters.get(position);
        // Chapter and section rows share one id lookup, so a row of either kind can match.
        return item instanceof ChapterBean ? ((ChapterBean) item).getId() : ((SectionBean) item).getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful take-photo result starts an upload; other requests and cancelled ones
        // are ignored.
        if (requestCode == PhotoOptionPicker.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            uploadPhoto(mPhotoFile.getFile());
        }
    }

    private void uploadPhoto(File file) {
        // Set before the request starts, and showUploadedAvatar clears it.
        mUploading = true;
        showLoadV();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        HttpManager.getInstance().getClient().getService(UploadApi.class).uploadFile(part)
                .compose(RxTransformer.applySchedulers())
                .subscribe(new UploadCallback(this, file.getPath()));
    }

    static void saveUploadedFile(MyLearnedCourseDetailActivity activity, String filePath, PublicUploadRes.DataBean data) {
        // Keeps the local path so that showUploadedAvatar can decode it for the avatar.
        activity.mPhotoPath = filePath;
    }

    boolean isUploading() {
        return mUploading;
    }

    /**
     * Shows the photo just taken and matches the uploaded copy against the learner's face.
     */
    static void showUploadedAvatar(MyLearnedCourseDetailActivity activity, String path) {
        activity.mUploading = false;
        // decodeFile returns null when the path cannot be read, and the image is then cleared.
        activity.mAvatarView.setImageBitmap(BitmapFactory.decodeFile(activity.mPhotoPath));
        // The path passed in here is the uploaded one, not the local mPhotoPath.
        activity.mPresenter.matchFace(path);
    }

    @Override
    public void setInfo(MyLearnedDetailWrapperBean bean) {
        // Rebuilt from scratch on every load, so a reload adds no duplicates.
        mChapters.clear();
        if (bean.getResult() != null) {
            for (Object item : bean.getResult()) {
                mChapters.add(item);
                if (item instanceof ChapterBean && ((ChapterBean) item).getChild() != null) {
                    // Sections come right after their chapter, which gives the flat order the
                    // adapter shows.
                    mChapters.addAll(((ChapterBean) item).getChild());
                }
            }
        }
        // getCourse must not be null here, because its title fills the header.
        mInfoText.setText(bean.getCourse().getTitle());
        MultipleTypeAdapter adapter = CourseVideoHelper.createCourseAdapter();
        adapter.setItems(mChapters);
        mChapterList.setAdapter(adapter);
    }

    /**
     * Selects the row of the last studied chapter.
     */
    @Override
    public void selectLastStudiedChapter(int chapterId) {
        // The first match wins; with no match, the selection and mChapterId stay as they were.
        for (int i = 0; i < mChapters.size(); i++) {
            if (chapterIdAt(i) == chapterId) {
                mChapterId = chapterId;
                mChapterList.setItemChecked(i, true);
                // Scrolls the matched row into view.
                mChapterList.setSelection(i);
                return;
            }
        }
    }

    @Override
    public void setCommentBtnText(String text) {
        mCommentBtn.setText(text);
    }

    @Override
    public void setMatchingFaceSuccess() {
        mFaceResultText.setText(R.string.course_face_match_success);
    }

    @Override
    public void setMatchingFaceFail() {
        mFaceResultText.setText(R.string.course_face_match_fail);
    }

    @Override
    public void setNeedAuth(boolean needAuth) {
        mNeedAuth = needAuth;
        // Only true opens the dialog, while false just clears the flag.
        if (needAuth) {
            showStudyDialog();
        }
    }

    @Override
    public void setAuthSuccess() {
        mNeedAuth = false;
        showToastMsg(R.string.course_auth_success);
    }

    @Override
    public void beginAuth(String transactionId, String token) {
        // The transaction id travels with the callback for the later result check.
        RealIdentityStarter.start(this, token, new RealIdentityCallback(this, transactionId));
    }

    @Override
    public void playVideo(String videoToken, String partnerVideoId) {
        // Order differs from this method: the presenter takes the video id first and the token
        // second.
        mPresenter.getPlayInfo(partnerVideoId, videoToken);
    }

    @Override
    public void setPlayInfo(AudioVideoTokenBean playInfo, String videoId) {
        // The clicked section becomes the current one once its play info arrives.
        mPending = false;
        mCurrentSection = mClickedSection;
        // Cached so that playing this chapter again skips the token request.
        mVideoIds.put(mChapterId, videoId);
        mPlayer.setVisibility(View.VISIBLE);
        mPlayer.setUp(playInfo.getPlayURL(), true, videoId);
        // The listener keeps the chapter id as it is at this moment.
        mPlayer.setGSYVideoProgressListener(new VideoProgressListener(this, mChapterId));
        mPlayer.startPlayLogic();
    }

    @Override
    public void showLoadView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void showContentView() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorDataView() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastMsg(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadV() {
        // One dialog is built once and reused for every later call.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.show();
    }

    @Override
    public void closeLoadV() {
        // Does nothing when no dialog was ever shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
