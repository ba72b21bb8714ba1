/*
 * Delayed step of the result-view exit tap: it sets the owning listener's widget to GONE, then
 * records event 10042 through the Logger.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

public class HideViewRunnable implements Runnable {

    public final DetectResultClickListener owner;

    public HideViewRunnable(DetectResultClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.widget.setVisibility(View.GONE);
        Logger.getInstance().record("10042", null);
    }
}
