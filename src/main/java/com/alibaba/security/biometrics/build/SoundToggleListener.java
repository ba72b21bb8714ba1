/*
 * Flips the title bar's sound flag on click, tells its sound listener if one is set, then updates
 * the bar's sound display, all with the new value.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.widget.TitleBarWidget;

public class SoundToggleListener implements View.OnClickListener {

    public final TitleBarWidget titleBar;

    public SoundToggleListener(TitleBarWidget titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        TitleBarWidget.setSoundOn(titleBar, !TitleBarWidget.isSoundOn(titleBar));
        // With no listener, notification is skipped but the display is still updated.
        if (TitleBarWidget.getSoundListener(titleBar) != null) {
            TitleBarWidget.getSoundListener(titleBar).onSoundEnableChanged(TitleBarWidget.isSoundOn(titleBar));
        }
        titleBar.setSoundEnable(TitleBarWidget.isSoundOn(titleBar));
    }

}
