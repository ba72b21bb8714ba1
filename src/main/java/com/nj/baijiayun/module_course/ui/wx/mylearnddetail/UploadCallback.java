/*
 * Result handler for a photo upload. On success it records the local path with the returned data,
 * closes loading if an upload is still marked as running and shows the uploaded path as the
 * avatar. On failure it closes loading and shows the message.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import com.nj.baijiayun.module_common.base.CustomizeConfigListener;
import com.nj.baijiayun.module_public.bean.response.PublicUploadRes;

class UploadCallback extends CustomizeConfigListener<PublicUploadRes> {
    final MyLearnedCourseDetailActivity activity;
    final String filePath;

    UploadCallback(MyLearnedCourseDetailActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(PublicUploadRes publicUploadRes) {
        MyLearnedCourseDetailActivity.saveUploadedFile(activity, this.filePath, publicUploadRes.getData());
        if (activity.isUploading()) {
            activity.closeLoadV();
        }
        MyLearnedCourseDetailActivity.showUploadedAvatar(activity, publicUploadRes.getData().getPath());
    }

    @Override
    public void onFail(Exception e) {
        activity.closeLoadV();
        activity.showToastMsg(e.getMessage());
    }

    /**
     * Left empty, so this callback opens no loading view of its own.
     */
    @Override
    public void onPreRequest() {
    }
}
