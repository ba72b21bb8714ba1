/*
 * Stand-in for GSYVideoPlayer's CommonUtil (not served), with the one member the project calls.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.res.Configuration;

public class a_2 {

    /** Whether the activity is shown in landscape. */
    public static boolean b(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
