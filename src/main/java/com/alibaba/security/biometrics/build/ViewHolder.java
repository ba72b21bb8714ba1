/*
 * Base for holders of a single view: view stays null until setView, setView replaces it, and
 * clearView drops the reference.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

/**
 * 持有view的基类
 */
public abstract class ViewHolder<M, V extends View> {

    /**
     * 当前绑定的view
     */
    public V view;

    public void setView(V view) {
        this.view = view;
    }

    public void clearView() {
        this.view = null;
    }

}
