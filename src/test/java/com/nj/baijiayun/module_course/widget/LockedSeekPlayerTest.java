package com.nj.baijiayun.module_course.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LockedSeekPlayerTest {

    private static final String URL = "http://127.0.0.1/video.mp4";

    @Test
    public void progressBarAndSideSwipesDoNotSeekWhileVerticalSwipeSetsVolume() {
        // Without a MediaInfo for this source the shadow player cannot prepare it. The media is
        // 600000 ms long and has no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Both player subclasses must pass the same checks.
        for (StandardGSYVideoPlayer player : new StandardGSYVideoPlayer[]{
                new MyStandardGSYVideoPlayer(activity), new MyStandardGSYVideoPlayer3(activity)}) {
            activity.setContentView(player);
            player.setUp(URL, true, "");
            player.startPlayLogic();
            // Runs the posted prepare and start callbacks so the player reaches the playing state.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(player.isInPlayingState());

            SeekBar bar = player.findViewById(R.id.progress);
            // The bar is disabled, yet the swipe below is still sent straight to it. This checks
            // that touching the bar cannot move the progress.
            assertFalse(bar.isEnabled());
            swipe(bar, 0, 10, 300, 10);
            View surface = player.findViewById(R.id.surface_container);
            // A mostly horizontal drag: 280 px right and 10 px down.
            swipe(surface, 20, 200, 300, 210);
            shadowOf(Looper.getMainLooper()).idle(); // lets a seek, if one was asked, land
            assertEquals(0, bar.getProgress());
            // Under 1000 ms of the 600000 ms means no seek happened.
            assertTrue(player.getCurrentPositionWhenPlaying() < 1000);

            // Start at 2 so that a raise is visible. This needs a music stream maximum above 2.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
            int x = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
            // Upward swipe, from y 400 to 100, at three quarters of the screen width.
            swipe(surface, x, 400, x, 100);
            assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 2);
            // Released before the next player replaces it as the content view.
            player.release();
        }
    }

    /**
     * All events share one downTime and are 50 ms apart. The midpoint move comes first so the
     * gesture passes the touch slop before it reaches its end point.
     */
    private static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
