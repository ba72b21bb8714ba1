/*
 * Touch listener that MyStandardGSYVideoPlayer3 sets on Ca; it consumes all touches and ignores
 * the stored player.
 */
package com.nj.baijiayun.module_course.widget;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener3 implements View.OnTouchListener {

    final MyStandardGSYVideoPlayer3 player;

    PlayerTouchListener3(MyStandardGSYVideoPlayer3 player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always true, so every touch event on Ca is reported as handled and nothing happens.
        return true;
    }

}
