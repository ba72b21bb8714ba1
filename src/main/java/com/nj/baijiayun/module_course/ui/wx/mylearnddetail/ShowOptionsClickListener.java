package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import android.view.View;

/**
 * Prepares a new photo file, then lists the photo options.
 */
class ShowOptionsClickListener implements View.OnClickListener {
    final MyLearnedCourseDetailActivity activity;

    ShowOptionsClickListener(MyLearnedCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mPhotoFile.e();
        activity.mPhotoPicker.a(activity, true, true);
    }
}
