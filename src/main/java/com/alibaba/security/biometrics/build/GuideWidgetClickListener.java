/*
 * On click, hides the guide widget and then calls the widget's guide callback onGuideEnd, so the
 * callback's mask handling starts after the guide is gone.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.logic.view.widget.GuideWidget;

public class GuideWidgetClickListener implements View.OnClickListener {

    public final GuideWidget guideWidget;

    public GuideWidgetClickListener(GuideWidget guideWidget) {
        this.guideWidget = guideWidget;
    }

    @Override
    public void onClick(View v) {
        guideWidget.setVisibility(View.GONE);
        GuideWidget.getGuideCallback(guideWidget).onGuideEnd();
    }

}
