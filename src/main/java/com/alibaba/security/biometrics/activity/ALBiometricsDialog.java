package com.alibaba.security.biometrics.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.logic.view.ALBiometricsDialogParentView;
import com.alibaba.security.biometrics.logic.view.AbsBiometricsParentView;

/**
 * 对话框样式的人脸识别页面
 */
public class ALBiometricsDialog extends BaseAlBioActivity {

    /**
     * No extras are sent. The page takes its manager from BiometricsManagerHolder, which must be
     * set before this call.
     */
    public static void show(Context context, BiometricsManager manager) {
        Intent intent = new Intent(context, ALBiometricsDialog.class);
        // A non-activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected AbsBiometricsParentView createParentView() {
        return new ALBiometricsDialogParentView(this);
    }
}
