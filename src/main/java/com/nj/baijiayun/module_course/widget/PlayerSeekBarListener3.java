/*
 * Seek-bar listener that MyStandardGSYVideoPlayer3 installs on Ca; its three callbacks are empty,
 * so progress changes and drags do nothing.
 */
package com.nj.baijiayun.module_course.widget;

import android.widget.SeekBar;

class PlayerSeekBarListener3 implements SeekBar.OnSeekBarChangeListener{

    /**
     * Set in the constructor but not used by any callback.
     */
    final MyStandardGSYVideoPlayer3 player;

    PlayerSeekBarListener3(MyStandardGSYVideoPlayer3 player) {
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
