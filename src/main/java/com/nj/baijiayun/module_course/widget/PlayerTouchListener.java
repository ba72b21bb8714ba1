/*
 * Touch listener that MyStandardGSYVideoPlayer puts on Ca to consume its touches without acting on
 * them.
 */
package com.nj.baijiayun.module_course.widget;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {

    final MyStandardGSYVideoPlayer player;

    PlayerTouchListener(MyStandardGSYVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every event as handled, so Ca's own touch handling is not reached.
        return true;
    }

}
