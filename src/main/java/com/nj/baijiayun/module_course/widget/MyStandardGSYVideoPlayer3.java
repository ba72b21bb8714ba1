/*
 * Variant of the swipe-handling StandardGSYVideoPlayer that loads
 * course_activity_video_layout_standard3 and pairs with PlayerTouchListener3 and
 * PlayerSeekBarListener3. Each of its three constructors ends with initListeners. That call gives
 * Ca a touch listener that consumes every event and a seek-bar listener with empty callbacks, then
 * leaves Ca non-clickable and disabled. Vertical swipes change music volume or, when la is set,
 * pass a width-scaled move to a(float), with the same arithmetic as MyStandardGSYVideoPlayer.
 * setPlayProgress, onStopTrackingTouch and the progress-text overload of a(...) are empty.
 */
package com.nj.baijiayun.module_course.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.nj.baijiayun.module_course.R;
import com.shuyu.gsyvideoplayer.utils.a_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyStandardGSYVideoPlayer3 extends StandardGSYVideoPlayer {

    public MyStandardGSYVideoPlayer3(Context context) {
        super(context);
        // Redundant with initListeners, which also disables Ca. The fullFlag constructor skips
        // this line but still ends up with Ca disabled.
        Ca.setEnabled(false);
        initListeners();
    }

    public MyStandardGSYVideoPlayer3(Context context, AttributeSet attrs) {
        super(context, attrs);
        Ca.setEnabled(false);
        initListeners();
    }

    public MyStandardGSYVideoPlayer3(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initListeners();
    }

    @Override
    protected void b(Context context) {
        super.b(context);
    }

    @Override
    public int getLayoutId() {
        // Points the base player at this variant's own layout resource instead of the standard
        // one.
        return R.layout.course_activity_video_layout_standard3;
    }

    @Override
    protected void wa() {
        super.wa();
    }

    @Override
    protected void N() {
        super.N();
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
        // Stays 0 when there is no activity context. Otherwise it is taken from m or l depending
        // on what a_2.b reports for the activity.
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

        if (ia) {
            int max = E.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The swipe is negated for the volume math and negated back when passed to a(-deltaY,
            // volumePercent).
            deltaY = -deltaY;
            int deltaV = (int) (max * deltaY * 3 / width);
            // With max 15, a 100 px swipe and width 1080, this adds (int)(4.16) = 4 steps to S,
            // with flags 0 so no system volume panel is shown.
            E.setStreamVolume(AudioManager.STREAM_MUSIC, S + deltaV, 0);
            int volumePercent = (int) (S * 100 / max + deltaY * 3 * 100 / width);
            a(-deltaY, volumePercent);
        } else if (la) {
            // Moves at or below T are ignored. Larger ones go to a(float) as a fraction of width,
            // and da is set to y.
            if (Math.abs(deltaY) > T) {
                a(-deltaY / width);
                da = y;
            }
        }
    }

    @Override
    protected void a(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {

    }

    /**
     * The only method here that re-enables Ca after initListeners has disabled it.
     */
    public void setProgressBarEnabled(boolean enabled) {
        Ca.setEnabled(enabled);
    }

    public void initListeners() {
        Ca.setOnTouchListener(new PlayerTouchListener3(this));
        Ca.setClickable(false);
        Ca.setEnabled(false);
        if (Ca != null) {
            Ca.setOnSeekBarChangeListener(new PlayerSeekBarListener3(this));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Accepts a progress value but has an empty body, so calling it changes nothing.
     */
    public void setPlayProgress(int progress){

    }
}
