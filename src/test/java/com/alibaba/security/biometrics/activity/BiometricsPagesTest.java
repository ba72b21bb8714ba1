package com.alibaba.security.biometrics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.build.BiometricsPresenter;
import com.alibaba.security.biometrics.build.CameraDelegate;
import com.alibaba.security.biometrics.build.PageComponentHolder;
import com.alibaba.security.biometrics.build.ServiceInterface;
import com.alibaba.security.biometrics.params.DetectConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdk.common.core.base.track.model.TrackLog;

@RunWith(RobolectricTestRunner.class)
public class BiometricsPagesTest {

    private Application app;
    private final Recorder callback = new Recorder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens a check the way a caller does and starts the page it launched. */
    private ActivityController<? extends BaseAlBioActivity> open(DetectConfig config, boolean dialog) {
        BiometricsManager manager = new BiometricsManager(app);
        manager.setCallback(callback);
        manager.setUseDialog(dialog);
        manager.withConfig(new Bundle(), config).open(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends BaseAlBioActivity> page = dialog ? ALBiometricsDialog.class : ALBiometricsActivity.class;
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup();
    }

    private static View find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The preview surface becomes ready, as a device reports it. */
    private static void surfaceReady(Activity activity) {
        SurfaceView surface = (SurfaceView) find(activity, R.id.face_surface);
        ((ShadowSurfaceView.FakeSurfaceHolder) shadowOf(surface).getFakeSurfaceHolder()).emitSurfaceChanged(0, 720, 1280);
    }

    private static Camera camera() {
        BiometricsPresenter presenter = PageComponentHolder.getSingleInstance(BiometricsPresenter.class);
        CameraDelegate delegate = (CameraDelegate) BiometricsPresenter.getController(presenter).detector.delegate;
        return delegate.mHelper.mCamera;
    }

    @Test
    public void guideThenCameraFeedsTheService() {
        DetectConfig config = new DetectConfig();
        config.stepNav = true;
        Activity page = open(config, false).get();
        surfaceReady(page);
        View guide = find(page, R.id.face_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        Button confirm = page.findViewById(R.id.face_guide_confirm);
        assertEquals("点击验证 (5)", confirm.getText().toString());
        // the countdown taps the button itself, then the mask scales in and the camera opens
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(shadowOf(camera()).isPreviewing());
        assertEquals(View.VISIBLE, find(page, R.id.face_mask).getVisibility());
    }

    @Test
    public void exitFromTitleBarAsksThenFinishesWithMinusOne() {
        Activity page = open(new DetectConfig(), false).get();
        surfaceReady(page);
        find(page, R.id.face_title_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("人脸验证即将完成，确认退出？",
                ((TextView) dialog.findViewById(R.id.face_dialog_message)).getText().toString());
        assertTrue(callback.calls.isEmpty());
        dialog.findViewById(R.id.face_dialog_positive).performClick();
        assertTrue(page.isFinishing());
        assertEquals("[onFinish -1]", callback.calls.toString());
    }

    @Test
    public void soundToggleMutesAndUnmutesThePrompts() {
        Activity page = open(new DetectConfig(), false).get();
        surfaceReady(page);
        ServiceInterface prompts = PageComponentHolder.getSingleInstance(ServiceInterface.class);
        assertTrue(prompts.mSoundEnabled);
        View sound = find(page, R.id.face_title_sound);
        sound.performClick();
        assertEquals(false, prompts.mSoundEnabled);
        sound.performClick();
        assertTrue(prompts.mSoundEnabled);
    }

    @Test
    public void deviceWithoutFrontCameraGetsErrorBeforeAnyPage() {
        ShadowCamera.clearCameraInfo();
        DetectConfig config = new DetectConfig();
        config.showCheckDialog = false;
        assertEquals(null, open(config, false));
        assertEquals("[onError -10101]", callback.calls.toString());
    }

    @Test
    public void deniedCameraPermissionReachesOnError() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<? extends BaseAlBioActivity> controller = open(new DetectConfig(), true);
        BaseAlBioActivity page = controller.get();
        assertEquals(1, shadowOf(page).getLastRequestedPermission().requestCode);
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[onError -10103]", callback.calls.toString());
        assertTrue(page.isFinishing());
    }

    static class Recorder implements BiometricsCallback {
        final List<String> calls = new ArrayList<>();
        Bundle success;

        @Override public void onFinish(int errorCode) { calls.add("onFinish " + errorCode); }
        @Override public void onClose(int code, boolean byUser) { calls.add("onClose " + code); }
        @Override public void onSuccess(Bundle result) { calls.add("onSuccess"); success = result; }
        @Override public void onError(int errorCode, Bundle bundle) { calls.add("onError " + errorCode); }
        @Override public void onError(int errorCode) { calls.add("onError " + errorCode); }
        @Override public void onLogData(Bundle bundle) { }
        @Override public void onTrackLog(TrackLog trackLog) { }
        @Override public int getCount() { return 0; }
        @Override public void onResult(int code, boolean finished) { calls.add("onResult " + code); }
    }
}
