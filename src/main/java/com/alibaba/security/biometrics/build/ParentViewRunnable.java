package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.AbsBiometricsParentView;

/**
 * 把数值异步传给父视图更新
 */
public class ParentViewRunnable implements Runnable {

    public final ALBiometricsPresenter presenter;

    public final int value;

    public ParentViewRunnable(ALBiometricsPresenter presenter, int value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void run() {
        // The parent view may be null once the page is gone, so the update is skipped then;
        // otherwise it must be an AbsBiometricsParentView.
        View parentView = presenter.view;
        if (null != parentView) {
            ((AbsBiometricsParentView) parentView).update(value);
        }
    }
}
