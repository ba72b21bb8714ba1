package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.BiometricsManagerHolder;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;

/**
 * 相机相关对话框的处理
 */
public class ActivityUtils {

    /**
     * 打开本应用的系统设置页，以便授予相机权限
     */
    public static void openAppSettings(BaseAlBioActivity activity) {
        // The "package" URI with this app's name opens this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 相机权限被拒，通知业务方 -10103
     */
    public static void onCameraPermissionDenied(Activity activity) {
        // Nothing is reported when no manager or callback is registered.
        if (BiometricsManagerHolder.manager != null) {
            BiometricsCallback callback = BiometricsManagerHolder.manager.getCallback();
            if (callback != null) {
                callback.onError(-10103);
            }
        }
    }
}
