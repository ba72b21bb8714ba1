package com.alibaba.security.biometrics.build;

import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.logic.view.widget.DetectActionResultWidget;

/**
 * 页面亮度与结果提示
 */
public class BrightnessUtils {

    /**
     * 恢复系统亮度，show 为 true 时提示错误
     */
    public static void handleResult(BaseAlBioActivity activity, int errorCode, boolean show) {
        // The restore is forced, so it still happens while the page is finishing.
        setBrightness(activity, -1, true);
        // An errorCode of 0 shows no toast even when show is true.
        if (show && errorCode != 0) {
            Toast.makeText(activity, activity.getString(DetectActionResultWidget.getMessageRes(errorCode)),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param level 0~255，-1 表示跟随系统
     * @param force false 时页面正在结束则不再设置
     */
    public static void setBrightness(BaseAlBioActivity activity, int level, boolean force) {
        // Unless forced, nothing is set once the page is finishing.
        if (!force && activity.isFinishing()) {
            return;
        }
        if (level < 0) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            activity.getWindow().setAttributes(params);
        } else {
            DisplayUtils.setScreenBrightness(activity, level);
        }
    }
}
