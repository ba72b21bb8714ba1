package com.nj.baijiayun.module_public.helper.videoplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nj.baijiayun.module_public.helper.videoplay.bean.VideoTokenResult;

/**
 * 打开视频播放页，播放页用 token 和视频 id 取播放地址
 */
public class VideoPlayHelper {

    /**
     * The player activity is in another module, so it is started by class name. Renaming or moving
     * that activity breaks every launch here, and the compiler will not catch it.
     */
    static final String PLAYER_ACTIVITY = "com.nj.baijiayun.module_course.ui.wx.videoplay.CourseVideoPlayActivity";
    public static final String EXTRA_TOKEN = "videoToken";
    public static final String EXTRA_VIDEO_ID = "videoId";
    public static final String EXTRA_COURSE_ID = "courseId";
    public static final String EXTRA_CHAPTER_ID = "chapterId";
    public static final String EXTRA_COURSE_TYPE = "courseType";
    public static final String EXTRA_TITLE = "title";

    /**
     * Holds the application context so that it outlives any activity. init must run before
     * playByCourseType.
     */
    private static Context sContext;
    private static int sCourseId;
    private static int sChapterId;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * 记录接下来播放的课程和章节
     */
    public static void setCourseInfo(VideoTokenResult.TokenBean tokenBean, int courseId, int chapterId) {
        // Every later playIntent reads these ids. Set them before starting playback; they stay
        // until the next call.
        sCourseId = courseId;
        sChapterId = chapterId;
    }

    /**
     * Starts from the application context, which has no task of its own, so FLAG_ACTIVITY_NEW_TASK
     * is required.
     */
    public static void playByCourseType(VideoTokenResult.DataBean data, int courseType) {
        sContext.startActivity(playIntent(sContext, data.getTokenBean())
                .putExtra(EXTRA_COURSE_TYPE, courseType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startPlay(Activity activity, VideoTokenResult.TokenBean tokenBean, VideoPlayInfo info, VideoPlaySource source) {
        Intent intent = playIntent(activity, tokenBean);
        // The title is the course title and section title joined by a space. trim drops the space
        // when the course part is empty, so a null source with section "Intro" gives "Intro".
        String title = source != null ? source.getCourseTitle() : "";
        if (info != null) {
            title = title + " " + info.getSectionTitle();
        }
        intent.putExtra(EXTRA_TITLE, title.trim());
        activity.startActivity(intent);
    }

    private static Intent playIntent(Context context, VideoTokenResult.TokenBean tokenBean) {
        return new Intent().setClassName(context, PLAYER_ACTIVITY)
                .putExtra(EXTRA_TOKEN, tokenBean.getToken())
                .putExtra(EXTRA_VIDEO_ID, tokenBean.getVideo_id())
                .putExtra(EXTRA_COURSE_ID, sCourseId)
                .putExtra(EXTRA_CHAPTER_ID, sChapterId);
    }
}
