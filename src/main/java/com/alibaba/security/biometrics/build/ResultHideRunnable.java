/*
 * Runnable posted by ResultClickListener that hides the result widget, then records event code
 * 10042 with no extra data.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

public class ResultHideRunnable implements Runnable {

    /**
     * ResultClickListener
     */
    public final ResultClickListener listener;

    /**
     * 构造函数
     */
    public ResultHideRunnable(ResultClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.widget.setVisibility(View.GONE);
        Logger.getInstance().record("10042", null);
    }
}
