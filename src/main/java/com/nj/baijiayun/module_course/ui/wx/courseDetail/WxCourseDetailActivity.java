package com.nj.baijiayun.module_course.ui.wx.courseDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.nj.baijiayun.module_course.R;
import com.nj.baijiayun.module_course.helper.CourseVideoHelper;

/**
 * 课程详情：可学习时检查课程是否受限，再进入学习页
 */
public class WxCourseDetailActivity extends Activity implements LifecycleOwner {

    public static final String EXTRA_COURSE_ID = "courseId";
    public static final String EXTRA_COURSE_TYPE = "courseType";
    public static final String EXTRA_COURSE_STATUS = "courseStatus";
    public static final String EXTRA_GO_TO_STUDY = "isGoToStudy";

    /**
     * A plain Activity has no lifecycle of its own, so this registry is fed from each callback.
     */
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private WxCourseDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_wx_course_detail);
        Intent intent = getIntent();
        int courseId = intent.getIntExtra(EXTRA_COURSE_ID, 0);
        int courseType = intent.getIntExtra(EXTRA_COURSE_TYPE, 0);
        // A missing extra gives 0 for the status and for go-to-study.
        mPresenter = new WxCourseDetailPresenter(intent.getIntExtra(EXTRA_COURSE_STATUS, 0),
                intent.getIntExtra(EXTRA_GO_TO_STUDY, 0));
        View studyBtn = findViewById(R.id.course_start_study);
        // The enabled state is decided once, at creation, and never updated afterwards.
        studyBtn.setEnabled(CourseVideoHelper.isStudyAvailable(mPresenter));
        studyBtn.setOnClickListener(v -> CourseVideoHelper.startStudyIfAllowed(this, courseId, courseType,
                String.valueOf(courseId), ""));
        // Sent last, after the presenter and the button exist, so observers can use them.
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // ON_CREATE, ON_START and ON_RESUME go after super, while ON_PAUSE, ON_STOP and ON_DESTROY
        // go before it, so observers see each event while the activity is still in that state.
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public WxCourseDetailPresenter getPresenter() {
        return mPresenter;
    }
}
