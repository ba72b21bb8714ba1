/*
 * Click listener that routes a tap to the activity's back-press handling, so it behaves like the
 * system back key.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyLearnedCourseDetailActivity activity;

    BackClickListener(MyLearnedCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
