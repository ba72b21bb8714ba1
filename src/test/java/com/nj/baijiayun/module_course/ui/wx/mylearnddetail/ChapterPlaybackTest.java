package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import static com.nj.baijiayun.module_course.ui.wx.mylearnddetail.MyLearnedCourseDetailActivityTest.open;
import static com.nj.baijiayun.module_course.ui.wx.mylearnddetail.MyLearnedCourseDetailActivityTest.waitForContent;
import static com.nj.baijiayun.module_course.ui.wx.mylearnddetail.MyLearnedCourseDetailActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import backend.BackendServer;

import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_course.R;
import com.nj.baijiayun.module_course.ui.wx.videoplay.CourseVideoPlayActivity;
import com.nj.baijiayun.module_course.widget.MyStandardGSYVideoPlayer;
import com.nj.baijiayun.module_course.widget.MyStandardGSYVideoPlayer3;
import com.nj.baijiayun.module_public.helper.videoplay.VideoPlayHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ChapterPlaybackTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        HttpManager.getInstance().init(server.getBaseUrl());
        // Every source reports 600,000 ms, ten minutes, with no preparation delay, so playback
        // lasts well past the twenty seconds checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    /** Clicks the first section, 1.1 (id 1011), and confirms the study tip. */
    private static void playFirstSection(MyLearnedCourseDetailActivity activity) throws Exception {
        waitForContent(activity);
        playRow(activity, 1);
    }

    private static void playRow(MyLearnedCourseDetailActivity activity, int row) {
        ListView list = activity.findViewById(R.id.course_chapter_list);
        // Rows include chapter headers: row 1 is section 1.1 (id 1011) and row 2 is section 1.2.
        // Every section click shows the study tip, playback starts only once the tip is confirmed,
        // and idling runs the posted start.
        list.performItemClick(null, row, row);
        ((AlertDialog) activity.mDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordedChapterPlaysInlineAndReportsPlayedSecondsEveryTenSeconds() throws Exception {
        MyLearnedCourseDetailActivity activity = open(101, 2);
        playFirstSection(activity);
        MyStandardGSYVideoPlayer3 player = activity.findViewById(R.id.course_player);
        waitUntil(player::isInPlayingState);
        // One video token was asked for, for the first section.
        assertEquals(1, server.array("videoTokens").size());

        // 10.5 s passes the first ten-second report, which sends 10 seconds played for 1011.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500));
        waitUntil(() -> server.object("playTimes").has("1011"));
        assertEquals(10, server.object("playTimes").get("1011").getAsInt());
        // Another ten seconds raise the reported total for 1011 to 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> server.object("playTimes").get("1011").getAsInt() == 20);

        // section 1.2 takes a new token; going back to 1.1 plays it with no token asked again
        playRow(activity, 2);
        // mPending clears once the new section's token has come back.
        waitUntil(() -> !activity.mPending);
        assertEquals(2, server.array("videoTokens").size());
        playRow(activity, 1);
        waitUntil(() -> !activity.mPending && player.isInPlayingState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500));
        // Played seconds restart with each play, so the first report after coming back is 10, not
        // 30.
        waitUntil(() -> server.object("playTimes").get("1011").getAsInt() == 10);
        // Still two tokens, because 1.1 reuses the one it was given first.
        assertEquals(2, server.array("videoTokens").size());
    }

    @Test
    public void sectionWhoseTipIsCancelledGetsNoPlayTime() throws Exception {
        MyLearnedCourseDetailActivity activity = open(101, 2);
        playFirstSection(activity);
        MyStandardGSYVideoPlayer3 player = activity.findViewById(R.id.course_player);
        waitUntil(player::isInPlayingState);
        ((ListView) activity.findViewById(R.id.course_chapter_list)).performItemClick(null, 2, 2);
        // Cancelling the tip for section 1.2 leaves 1.1 playing and gives 1.2 no play-time entry.
        activity.mDialog.cancel();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500));
        waitUntil(() -> server.object("playTimes").size() > 0);
        // 1.1's first ten-second report is the only entry.
        assertEquals("{\"1011\":10}", server.object("playTimes").toString());
    }

    @Test
    public void otherChapterOpensThePlayerScreenWithItsTokenWhichPlaysIt() throws Exception {
        // Course type 1 plays chapters on a separate player screen, not inline.
        MyLearnedCourseDetailActivity activity = open(101, 1);
        playFirstSection(activity);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseVideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The player screen gets the section's video id, the token the backend issued, and a title
        // made of course name plus section.
        assertEquals("v1011", intent.getStringExtra(VideoPlayHelper.EXTRA_VIDEO_ID));
        assertEquals(server.array("videoTokens").get(0).getAsJsonObject().get("token").getAsString(),
                intent.getStringExtra(VideoPlayHelper.EXTRA_TOKEN));
        assertEquals("建筑施工安全基础 1.1 安全生产法规", intent.getStringExtra(VideoPlayHelper.EXTRA_TITLE));

        // Built from that intent alone, the player screen starts playing.
        CourseVideoPlayActivity player = Robolectric.buildActivity(CourseVideoPlayActivity.class, intent).setup().get();
        MyStandardGSYVideoPlayer view = player.findViewById(R.id.course_video_player);
        waitUntil(view::isInPlayingState);
    }
}
