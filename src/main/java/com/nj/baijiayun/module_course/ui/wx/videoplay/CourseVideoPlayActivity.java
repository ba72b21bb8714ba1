package com.nj.baijiayun.module_course.ui.wx.videoplay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_common.base.CustomizeConfigListener;
import com.nj.baijiayun.module_common.rx.RxTransformer;
import com.nj.baijiayun.module_course.R;
import com.nj.baijiayun.module_course.api.CourseService;
import com.nj.baijiayun.module_course.bean.response.AudioVideoTokenResponse;
import com.nj.baijiayun.module_course.widget.MyStandardGSYVideoPlayer;
import com.nj.baijiayun.module_public.helper.videoplay.VideoPlayHelper;

import io.reactivex.disposables.Disposable;

/**
 * 章节视频播放页：用 token 和视频 id 取播放地址后播放
 */
public class CourseVideoPlayActivity extends Activity {

    private MyStandardGSYVideoPlayer mPlayer;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_video_play);
        // Null when the extra is missing; the same value is also given to the player.
        String title = getIntent().getStringExtra(VideoPlayHelper.EXTRA_TITLE);
        ((TextView) findViewById(R.id.course_video_title)).setText(title);
        mPlayer = findViewById(R.id.course_video_player);
        // The video id comes first and the token second, in the order the service declares them.
        HttpManager.getInstance().getClient().getService(CourseService.class)
                .getAudioVideoToken(getIntent().getStringExtra(VideoPlayHelper.EXTRA_VIDEO_ID),
                        getIntent().getStringExtra(VideoPlayHelper.EXTRA_TOKEN))
                .compose(RxTransformer.applySchedulers())
                .subscribe(new CustomizeConfigListener<AudioVideoTokenResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can stop the request if the screen closes first.
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(AudioVideoTokenResponse response) {
                        // Expects every successful answer to carry data.
                        mPlayer.setUp(response.getData().getPlayURL(), true, title);
                        mPlayer.startPlayLogic();
                    }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(CourseVideoPlayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onPause() {
        mPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops delivery before the player is released, so onSuccess cannot reach a released
        // player.
        mDisposable.dispose();
        mPlayer.release();
        super.onDestroy();
    }
}
