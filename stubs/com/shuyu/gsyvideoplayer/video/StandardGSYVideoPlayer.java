/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served), under the names the project's
 * players use: b(Context) = init, a(float,float,float) = touch-surface move, a(float,String,int,
 * String,int) = seek-progress display, a(float,int) = volume display, a(float) = brightness slide;
 * fields Ca = progress bar, E = audio manager, S = volume at touch down, T = touch threshold,
 * ia = swipe changes volume, la = swipe changes brightness, da = y at touch down, l/m = screen
 * width/height. It inflates getLayoutId(), plays a URL over android.media.MediaPlayer and reports
 * the progress each second to its c_2 listener.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.c.c_2;

import java.io.IOException;
import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener, SurfaceHolder.Callback {

    private static final int PROGRESS_INTERVAL = 1000;

    protected SeekBar Ca;
    protected AudioManager E;
    protected int S;
    protected int T = 80;
    protected boolean ia;
    protected boolean la;
    protected float da;
    protected int l;
    protected int m;

    protected MediaPlayer mMediaPlayer;
    protected TextView mCurrentTimeText;
    protected TextView mTotalTimeText;
    private SurfaceHolder mSurfaceHolder;
    private String mUrl;
    private c_2 mProgressListener;
    private boolean mPrepared;
    private boolean mTouchingProgressBar;
    private boolean mChangePosition;
    private float mDownX;
    private int mDownPosition;
    private int mBufferPercent;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        b(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        b(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        b(context);
    }

    /** init: inflates the layout and binds its views. */
    protected void b(Context context) {
        View.inflate(context, getLayoutId(), this);
        Ca = findViewById(R.id.progress);
        mCurrentTimeText = findViewById(R.id.current);
        mTotalTimeText = findViewById(R.id.total);
        E = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        l = dm.widthPixels;
        m = dm.heightPixels;
        Ca.setOnSeekBarChangeListener(this);
        ViewGroup surfaceContainer = findViewById(R.id.surface_container);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        surfaceContainer.addView(surfaceView);
        surfaceContainer.setOnTouchListener(this);
    }

    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : null;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        mUrl = url;
        return true;
    }

    public void startPlayLogic() {
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mTotalTimeText.setText(stringForTime(mp.getDuration()));
            mp.start();
            N();
            mHandler.post(mProgressTask);
        });
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferPercent = percent);
        mMediaPlayer.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgressTask);
            reportProgress();
            wa();
        });
        try {
            mMediaPlayer.setDataSource(mUrl);
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e("StandardGSYVideoPlayer", "cannot play " + mUrl, e);
            release();
        }
    }

    public void onVideoPause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mHandler.removeCallbacks(mProgressTask);
        }
    }

    public void release() {
        mHandler.removeCallbacks(mProgressTask);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    public boolean isInPlayingState() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    public void setGSYVideoProgressListener(c_2 listener) {
        mProgressListener = listener;
    }

    public int getCurrentPositionWhenPlaying() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public void seekTo(int position) {
        if (mPrepared) {
            mMediaPlayer.seekTo(position);
        }
    }

    private void reportProgress() {
        if (!mPrepared) {
            return;
        }
        int position = mMediaPlayer.getCurrentPosition();
        int duration = mMediaPlayer.getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        if (!mTouchingProgressBar) {
            Ca.setProgress(progress);
        }
        mCurrentTimeText.setText(stringForTime(position));
        if (mProgressListener != null) {
            mProgressListener.a(progress, mBufferPercent, position, duration);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                da = y;
                ia = la = mChangePosition = false;
                S = E.getStreamVolume(AudioManager.STREAM_MUSIC);
                mDownPosition = getCurrentPositionWhenPlaying();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - da;
                if (!ia && !la && !mChangePosition) {
                    if (Math.abs(deltaX) >= T && mPrepared) {
                        mChangePosition = true;
                    } else if (Math.abs(deltaY) >= T) {
                        ia = mDownX >= l * 0.5f;
                        la = !ia;
                    }
                }
                a(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ia = la = mChangePosition = false;
                break;
        }
        return true;
    }

    /** touchSurfaceMove: a horizontal swipe seeks; both players override this, which locks seeking. */
    protected void a(float deltaX, float deltaY, float y) {
        if (mChangePosition) {
            seekTo(Math.max(0, (int) (mDownPosition + deltaX * getDuration() / l)));
        }
    }

    /** showProgressDialog: overridden by both players; the stand-in shows nothing. */
    protected void a(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
    }

    /** showVolumeDialog: the stand-in shows no dialog. */
    protected void a(float deltaY, int volumePercent) {
    }

    /** onBrightnessSlide: moves the window brightness by the given fraction. */
    protected void a(float percent) {
        if (!(getActivityContext() instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams lp = ((Activity) getActivityContext()).getWindow().getAttributes();
        float current = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, current + percent));
        ((Activity) getActivityContext()).getWindow().setAttributes(lp);
    }

    /** Hook after the player starts. */
    protected void N() {
    }

    /** Hook after playback completes. */
    protected void wa() {
    }

    /** Hook the players pass through; the stand-in has nothing to do here. */
    protected void R() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        seekTo((int) ((long) seekBar.getProgress() * getDuration() / 100));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    private static String stringForTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
