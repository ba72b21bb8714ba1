/*
 * Seek-bar listener that MyStandardGSYVideoPlayer installs on Ca; all three callbacks are empty,
 * so dragging the bar has no effect.
 */
package com.nj.baijiayun.module_course.widget;

import android.widget.SeekBar;

class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener{

    /**
     * Kept from construction but not read by any callback.
     */
    final MyStandardGSYVideoPlayer player;

    PlayerSeekBarListener(MyStandardGSYVideoPlayer player) {
        this.player = player;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
