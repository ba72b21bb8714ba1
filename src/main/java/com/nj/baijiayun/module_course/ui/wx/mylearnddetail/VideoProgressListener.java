/*
 * Progress listener for one chapter's playback. On every update it stores the whole played
 * seconds, saves them for the chapter and refreshes the progress display. When the played seconds
 * reach a nonzero multiple of ten, it reports the play time and checks the play limit.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.shuyu.gsyvideoplayer.c.c_2;

class VideoProgressListener implements c_2 {
    final MyLearnedCourseDetailActivity activity;
    final int chapterId;

    VideoProgressListener(MyLearnedCourseDetailActivity activity, int chapterId) {
        this.activity = activity;
        this.chapterId = chapterId;
    }

    @Override
    public void a(int progress, int bufferPercent, int currentPosition, int duration) {
        // Millisecond position to whole seconds: 25300 ms gives 25.
        activity.mPlayedSeconds = currentPosition / 1000;
        activity.saveProgress(chapterId, activity.mPlayedSeconds);
        MyLearnedCourseDetailActivity.updatePlayProgress(activity, currentPosition, duration);
        // report progress every 10 seconds
        if (activity.mPlayedSeconds % 10 == 0 && activity.mPlayedSeconds > 0) {
            if (activity.mCurrentSection != null) {
                activity.mPresenter.reportPlayTime(activity.mCurrentSection.getPeriodId(), activity.mPlayedSeconds);
                // Percent from integer math: 30 s in a 600000 ms video gives 30*1000*100/600000 =
                // 5; multiplying before dividing keeps the fraction.
                activity.mCurrentSection.setProgressRate(activity.mPlayedSeconds * 1000 * 100 / duration);
            }
            activity.checkPlayLimit(currentPosition, duration);
        }
    }
}
