package com.alibaba.security.biometrics.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.BiometricsManagerHolder;
import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.build.BiometricsPresenter;
import com.alibaba.security.biometrics.build.CameraPermissionStep;
import com.alibaba.security.biometrics.build.FaceThemeManager;
import com.alibaba.security.biometrics.build.RefreshViewRunnable;
import com.alibaba.security.biometrics.build.FinishActivityRunnable;
import com.alibaba.security.biometrics.build.PageComponentHolder;
import com.alibaba.security.biometrics.build.RestartBiometricsRunnable;
import com.alibaba.security.biometrics.logic.view.AbsBiometricsParentView;

/**
 * 人脸识别页面基类：驱动各流程步骤的生命周期
 */
public abstract class BaseAlBioActivity extends Activity {

    /**
     * 业务方发送此广播结束页面（识别成功后等待结束时）
     */
    public static final String ACTION_FINISH = "com.alibaba.security.biometrics.ACTION_FINISH";

    /**
     * 业务方发送此广播以错误码重新显示结果页，错误码放在 K_ERROR_CODE
     */
    public static final String ACTION_RESTART = "com.alibaba.security.biometrics.ACTION_RESTART";

    /**
     * This is a main-looper handler. onDestroy clears every task posted through postTaskDelayed.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public AbsBiometricsParentView mParentView;
    public FinishBiometricsBroadcast mFinishBroadcast;
    public RestartBiometricsBroadcast mRestartBroadcast;

    /**
     * 创建页面的根 View
     */
    protected abstract AbsBiometricsParentView createParentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BiometricsManager manager = BiometricsManagerHolder.manager;
        // With no manager the page finishes here and mParentView stays null. The lifecycle methods
        // below rely on that null check.
        if (manager == null) {
            finish();
            return;
        }
        // Setup order is theme, then components, then the view. The presenter is attached only
        // after setContentView.
        FaceThemeManager theme = FaceThemeManager.getInstance().setContext(getApplicationContext());
        theme.setConfig(manager.getDetector());
        theme.changeTheme(manager.getConfig().theme);
        theme.loadCustomizeConfig(false);
        PageComponentHolder.fillInstances();
        PageComponentHolder.dispatchInit(this, manager.getConfig(), manager.getDetector(), manager.getCallback());
        mParentView = createParentView();
        setContentView(mParentView);
        BiometricsPresenter presenter = PageComponentHolder.getSingleInstance(BiometricsPresenter.class);
        presenter.attachView(this, mParentView);
        presenter.setListener(manager.getCallback());

        // The receivers are registered after mParentView is set. onDestroy unregisters them only
        // when mParentView is non-null.
        mFinishBroadcast = new FinishBiometricsBroadcast(this, manager.getCallback());
        mRestartBroadcast = new RestartBiometricsBroadcast();
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishBroadcast, new IntentFilter(ACTION_FINISH));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRestartBroadcast, new IntentFilter(ACTION_RESTART));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mParentView != null) {
            PageComponentHolder.dispatchCheck(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mParentView != null) {
            PageComponentHolder.dispatchStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending tasks are removed first, so none runs against a destroyed page.
        mHandler.removeCallbacksAndMessages(null);
        if (mParentView != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishBroadcast);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRestartBroadcast);
            PageComponentHolder.dispatchDestroy(this);
        }
        super.onDestroy();
    }

    /**
     * 相机权限结果交给 CameraPermissionStep，有结果时重新检查流程
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission step sees the result before the flow is checked again.
        PageComponentHolder.getSingleInstance(CameraPermissionStep.class)
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 triggers a re-check. An empty grantResults means the request was
        // interrupted, so nothing is re-checked.
        if (requestCode == 1 && grantResults.length > 0) {
            PageComponentHolder.dispatchCheck(this);
        }
    }

    /**
     * 系统返回键与页面的关闭按钮相同：先询问，退出时回调 onFinish(-1)
     */
    @Override
    public void onBackPressed() {
        PageComponentHolder.getSingleInstance(BiometricsPresenter.class).closeListener.onClick(mParentView);
    }

    public void removeTask(Runnable task) {
        mHandler.removeCallbacks(task);
    }

    /**
     * The delay is in milliseconds, and the task runs on the main thread.
     */
    public void postTaskDelayed(Runnable task, long delay) {
        mHandler.postDelayed(task, delay);
    }

    /**
     * 结束页面的广播
     */
    public static class FinishBiometricsBroadcast extends BroadcastReceiver {

        public final Activity activity;
        public final BiometricsCallback callback;

        public FinishBiometricsBroadcast(Activity activity, BiometricsCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        public static BiometricsCallback getCallback(FinishBiometricsBroadcast broadcast) {
            return broadcast.callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both runnables are queued on the UI thread in this order: the view refresh runs
            // before the finish.
            activity.runOnUiThread(new RefreshViewRunnable(this));
            activity.runOnUiThread(new FinishActivityRunnable(this));
        }
    }

    /**
     * 以错误码重新显示结果页的广播
     */
    public static class RestartBiometricsBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the sender sets no K_ERROR_CODE, -10406 is used. A new main-looper handler is
            // created per broadcast.
            new Handler(Looper.getMainLooper()).post(
                    new RestartBiometricsRunnable(this, intent.getIntExtra("K_ERROR_CODE", -10406)));
        }
    }
}
