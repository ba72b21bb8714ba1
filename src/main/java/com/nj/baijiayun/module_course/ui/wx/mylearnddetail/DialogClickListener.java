/*
 * Handles a dialog button press. It clears the activity's dialog reference, then starts auth if
 * auth is still needed, or does nothing if playback is blocked. Otherwise it marks playback
 * pending and starts the chosen chapter with the activity's stored play and detail flags.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final MyLearnedCourseDetailActivity activity;

    DialogClickListener(MyLearnedCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mDialog = null;
        if (activity.mNeedAuth) {
            activity.mPresenter.startAuth();
        } else if (activity.isPlayBlocked()) {
            return;
        } else {
            activity.mPending = true;
            MyLearnedCourseDetailActivity.startChapterPlayback(activity, activity.mChapterId, activity.mShouldPlay, activity.mShouldOpenDetail);
        }
    }
}
