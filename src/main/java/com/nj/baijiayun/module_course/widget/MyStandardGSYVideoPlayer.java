/*
 * StandardGSYVideoPlayer subclass whose vertical swipes either change media volume in proportion
 * to the swipe or, when la is set, pass a scaled move to a(float). Both constructors call
 * initListeners after super. That call gives Ca a touch listener that returns true for every event
 * and a seek-bar listener whose callbacks are empty, then makes Ca non-clickable and disabled
 * until setProgressBarEnabled(true) is called. The three-float a(...) and the progress-text
 * overload both override the base player; the latter is left empty.
 */
package com.nj.baijiayun.module_course.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.utils.a_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
        initListeners();
    }

    @Override
    protected void b(Context context) {
        super.b(context);
    }

    @Override
    protected void R() {
        super.R();
    }

    /**
     * 滑动过程中的处理，ia 时调节媒体音量
     */
    @Override
    protected void a(float deltaX, float deltaY, float y) {
        int width = 0;
        if (getActivityContext() != null) {
            if (a_2.b((Activity) getActivityContext())) {
                width = m;
            } else {
                width = l;
            }
            if (a_2.b((Activity) getActivityContext())) {
                width = l;
            } else {
                width = m;
            }
        }

        // The volume moves by max*3*deltaY/width steps. For example, with max 15, a 100 px swipe
        // and a width of 1080, it moves by (int)(15*100*3/1080) = 4 steps.
        if (ia) {
            int max = E.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The sign is flipped for the volume math and flipped back when the move is passed on
            // to a(-deltaY, volumePercent).
            deltaY = -deltaY;
            int deltaV = (int) (max * deltaY * 3 / width);
            // A flag value of 0 sets the music stream volume without showing the system volume
            // panel.
            E.setStreamVolume(AudioManager.STREAM_MUSIC, S + deltaV, 0);
            // The percentage is the starting level S as a share of max plus the swipe's share of
            // width. With S 5, max 15 and the 100 px swipe on a 1080 width, that is about 33 + 27
            // = 60.
            int volumePercent = (int) (S * 100 / max + deltaY * 3 * 100 / width);
            a(-deltaY, volumePercent);
        } else if (la) {
            // Only a move larger than T counts. It is passed as a fraction of width, and da is
            // then set to the current y.
            if (Math.abs(deltaY) > T) {
                a(-deltaY / width);
                da = y;
            }
        }
    }


    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    @Override
    protected void a(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {

    }

    public void setProgressBarEnabled(boolean enabled) {
        Ca.setEnabled(enabled);
    }

    /**
     * Public, and also run by both constructors. It can be called again to replace Ca's listeners.
     */
    public void initListeners() {
        Ca.setOnTouchListener(new PlayerTouchListener(this));
        Ca.setClickable(false);
        // Ca stays disabled until setProgressBarEnabled(true) is called.
        Ca.setEnabled(false);
        if (Ca != null) {
            Ca.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
