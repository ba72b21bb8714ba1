/*
 * A list of photo option labels that holds a single take-photo entry, added at construction.
 */
package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import java.util.ArrayList;

class TakePhotoOptions extends ArrayList<String>  {
    final MyLearnedCourseDetailActivity activity;
    TakePhotoOptions(MyLearnedCourseDetailActivity activity) {
        this.activity = activity;
        add("拍照");
    }

}
