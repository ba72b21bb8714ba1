package com.alibaba.security.biometrics.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.logic.view.ALBiometricsParentView;
import com.alibaba.security.biometrics.logic.view.AbsBiometricsParentView;

/**
 * 全屏人脸识别页面
 */
public class ALBiometricsActivity extends BaseAlBioActivity {

    public static final String KEY_TAG = "tag";

    /**
     * The tag is passed as the KEY_TAG extra. The page reads its manager from
     * BiometricsManagerHolder, which must be set first.
     */
    public static void start(Context context, String tag, BiometricsManager manager) {
        Intent intent = new Intent(context, ALBiometricsActivity.class);
        intent.putExtra(KEY_TAG, tag);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 对话框取消时结束页面
     */
    public static void onDialogDismissed(ALBiometricsActivity activity) {
        activity.finish();
    }

    @Override
    protected AbsBiometricsParentView createParentView() {
        return new ALBiometricsParentView(this);
    }
}
