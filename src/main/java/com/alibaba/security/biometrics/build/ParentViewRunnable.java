package com.alibaba.security.biometrics.build;


import com.alibaba.security.biometrics.logic.view.AbsBiometricsParentView;

/**
 * 把数值异步传给父视图更新
 */
public class ParentViewRunnable implements Runnable {

    public final ALBiometricsPresenter presenter;

    public final int errorCode;

    public ParentViewRunnable(ALBiometricsPresenter presenter, int errorCode) {
        this.presenter = presenter;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // The parent view may be null once the page is gone, so the update is skipped then.
        AbsBiometricsParentView parentView = presenter.view;
        if (null != parentView) {
            parentView.update(errorCode);
        }
    }
}
