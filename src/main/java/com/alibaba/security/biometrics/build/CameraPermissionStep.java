package com.alibaba.security.biometrics.build;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.config.BiometricsConfig;
import com.alibaba.security.biometrics.params.DetectConfig;

/**
 * Priority 9 places this step between configuration (10) and device support (8); the ordering rule
 * itself lives in PageComponentHolder.
 */
@Priority(priority = 9)
public class CameraPermissionStep extends BaseStep {

    /**
     * 是否已请求过权限
     */
    public boolean permissionRequested;

    /**
     * 权限检查结果
     */
    public int cameraPermissionResult;

    /**
     * 保存业务方回调
     *
     * @param activity         当前页面activity {@link BaseAlBioActivity}
     * @param detectConfig     算法配置信息 {@link DetectConfig}
     * @param biometricsConfig 页面配置信息 {@link BiometricsConfig}
     * @param callback         业务方回调 {@link BiometricsCallback}
     */
    @Override
    public boolean init(BaseAlBioActivity activity, DetectConfig detectConfig, BiometricsConfig biometricsConfig, BiometricsCallback callback) {
        // Only keeps the callback; returning false lets the flow continue.
        this.callback = callback;
        return false;
    }

    /**
     * 未请求过权限时重置设备亮度
     */
    @Override
    public boolean onStop(BaseAlBioActivity activity) {
        // Once a permission request has been made, brightness is left alone so the permission
        // dialog does not reset it.
        if (!permissionRequested) {
            BrightnessUtils.setBrightness(activity, -1, true);
        }
        return false;
    }

    /**
     * 检查相机权限
     */
    @Override
    public boolean check(BaseAlBioActivity activity) {
        // 未获得权限请求权限
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) !=
                PermissionChecker.PERMISSION_GRANTED) {
            // Returning true below stops the flow until the permission callback arrives.
            String[] reqPermissions = new String[]{Manifest.permission.CAMERA};
            // 相机权限请求码为1
            requestCameraPermission(activity, reqPermissions, 1);
            return true;
        } else {
            // 已获得权限
            permissionRequested = true;
        }
        // Permission already granted, so the flow continues.
        return false;
    }

    /**
     * 申请相机权限
     *
     * @param activity          上下文对象{@link Activity}
     * @param permission        所需申请权限 {@link Manifest}
     * @param requestCode       请求码
     */
    private void requestCameraPermission(@NonNull final Activity activity, @NonNull final String[] permission,
                                         @IntRange(from = 0) final int requestCode) {
        // The first denial opens the system dialog; any later denial reports the failure and
        // closes the page, so the user is asked at most once.
        if (!permissionRequested) {
            // 404 marks a result that is still pending until onRequestPermissionsResult stores the
            // real grant value.
            cameraPermissionResult = 404;
            // Request code 1 must match the check in onRequestPermissionsResult; the array and
            // code parameters are not used here.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
            // 已触发过权限申请
            permissionRequested = true;
        } else {
            ActivityUtils.onCameraPermissionDenied(activity);
            activity.finish();
        }
    }

    /**
     * 权限申请回调处理
     */
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                // Stores PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for the camera entry.
                cameraPermissionResult = grantResults[0];
            } else {
                // An empty result means the request was cancelled; it is recorded as denied and
                // error -10103 is reported.
                cameraPermissionResult = -1;
                // 没有授权结果，上报错误
                PageComponentHolder.getSingleInstance(BiometricsPresenter.class).onDetectError(-10103);
            }
        }
    }

    /**
     * 回退流程
     */
    @Override
    public boolean onDestroy(BaseAlBioActivity activity) {
        return false;
    }

}
