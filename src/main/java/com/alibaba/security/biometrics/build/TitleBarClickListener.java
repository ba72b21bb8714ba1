/*
 * Forwards clicks to the title bar's own click listener, read at click time, so a listener set or
 * cleared later takes effect; with none set, clicks are ignored.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.widget.TitleBarWidget;

public class TitleBarClickListener implements View.OnClickListener {

    public final TitleBarWidget titleBar;

    public TitleBarClickListener(TitleBarWidget titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (TitleBarWidget.getClickListener(titleBar) != null) {
            TitleBarWidget.getClickListener(titleBar).onClick(v);
        }
    }

}
