package com.alibaba.security.biometrics.activity;

import static com.alibaba.security.biometrics.LivenessDevice.camera;
import static com.alibaba.security.biometrics.LivenessDevice.controller;
import static com.alibaba.security.biometrics.LivenessDevice.face;
import static com.alibaba.security.biometrics.LivenessDevice.still;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.LivenessDevice;
import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.AudioService;
import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.build.PageComponentHolder;
import com.alibaba.security.biometrics.build.AudioPromptStep;
import com.alibaba.security.biometrics.params.DetectConfig;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.common.core.base.track.model.TrackLog;

@RunWith(RobolectricTestRunner.class)
public class BiometricsPagesTest {

    private Application app;
    /**
     * The recorder keeps callbacks in order as strings, so tests compare whole sequences.
     */
    private final Recorder callback = new Recorder();
    private LivenessDevice device;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new device per test resets cameras, camera permission and preview size.
        device = new LivenessDevice();
    }

    /** A check asking to blink, then to shake the head. */
    private static DetectConfig blinkThenYaw(Bundle extras) {
        DetectConfig config = new DetectConfig();
        // Codes 0 and 5 give BLINK_STILL then POS_YAW, as the fixed-sequence test asserts.
        config.strategy = new int[]{0, 5};
        // The same action count and strategy also go into the extras passed with this config.
        extras.putInt("actionCount", 2);
        extras.putIntArray("strategy", config.strategy);
        return config;
    }

    private void passCheck(boolean dialog) {
        Bundle extras = new Bundle();
        Activity page = open(extras, blinkThenYaw(extras), dialog).get();
        device.surfaceReady(page);
        TextView message = page.findViewById(R.id.face_message);
        // Three still frames are needed before the first action is asked.
        device.feed(still(), still(), still());
        assertEquals(DetectActionType.BLINK, controller().currentAction);
        assertEquals("请眨眨眼", message.getText().toString());
        // A darker upper face counts as a blink.
        device.feed(still(), face(20, 12, 100, 150));
        assertEquals("请左右摇头", message.getText().toString());
        // Shifting the face 10 pixels right passes the head shake.
        device.feed(still(), face(30, 12, 150, 150));
        // onClose with code 0 comes before onSuccess.
        assertEquals("[onClose 0, onSuccess]", callback.calls.toString());
        assertTrue(callback.success.containsKey("K_RESULT_DATA"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageModeCheckPassesEachActionToOnSuccess() {
        passCheck(false);
    }

    @Test
    public void dialogModeCheckPassesEachActionToOnSuccess() {
        passCheck(true);
    }

    /** Opens a check the way a caller does and starts the page it launched. */
    private ActivityController<? extends BaseAlBioActivity> open(DetectConfig config, boolean dialog) {
        return open(new Bundle(), config, dialog);
    }

    private ActivityController<? extends BaseAlBioActivity> open(Bundle extras, DetectConfig config, boolean dialog) {
        BiometricsManager manager = new BiometricsManager(app);
        manager.setCallback(callback);
        manager.setUseDialog(dialog);
        manager.withConfig(extras, config).open(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // No launch means opening failed before any page, for example with no front camera.
        if (intent == null) {
            return null;
        }
        Class<? extends BaseAlBioActivity> page = dialog ? ALBiometricsDialog.class : ALBiometricsActivity.class;
        // Dialog mode launches the dialog activity; otherwise the full-page activity is launched.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup();
    }

    private static View find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void guideThenCameraFeedsTheService() {
        DetectConfig config = new DetectConfig();
        config.stepNav = true;
        Activity page = open(config, false).get();
        device.surfaceReady(page);
        View guide = find(page, R.id.face_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        Button confirm = page.findViewById(R.id.face_guide_confirm);
        // The countdown starts at 5 seconds.
        assertEquals("点击验证 (5)", confirm.getText().toString());
        // the countdown taps the button itself, then the mask scales in and the camera opens
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(shadowOf(camera()).isPreviewing());
        assertEquals(View.VISIBLE, find(page, R.id.face_mask).getVisibility());
    }

    /** The caller's app asks the page to show an error again, through the restart broadcast. */
    private static void restartWithError(Activity page, int errorCode) {
        // The restart broadcast is local, so it goes through LocalBroadcastManager, not the app
        // broadcast.
        LocalBroadcastManager.getInstance(page).sendBroadcast(
                new Intent(BaseAlBioActivity.ACTION_RESTART).putExtra("K_ERROR_CODE", errorCode));
        // Idling lets the receiver run before the test reads the result view.
        ShadowLooper.idleMainLooper();
    }

    private static String tapResultButton(Activity page) {
        TextView message = page.findViewById(R.id.face_result_message);
        String shown = message.getText().toString();
        find(page, R.id.face_result_positive).performClick();
        // One second of main looper time lets the result view hide and the camera restart.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return shown;
    }

    @Test
    public void failedActionShowsResultRetryDrawsAnewAndPastTheLimitEndsWithMinus10405() {
        Activity page = open(new DetectConfig(), false).get();
        device.surfaceReady(page);
        Bundle params = com.alibaba.security.biometrics.BiometricsManagerHolder.manager.getParams();
        // Keeps the array reference so the retry can be checked for drawing a new one.
        int[] drawn = params.getIntArray("strategy");
        device.feed(still(), still(), still());
        // 151 more still frames mean the asked action never happens, so the check fails.
        for (int i = 0; i <= 150; i++) {
            device.feed(still());
        }
        View result = find(page, R.id.face_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("动作未通过，请重新验证", tapResultButton(page));
        assertEquals(View.GONE, result.getVisibility());
        // Compared by identity: a retry stores a new strategy array.
        assertTrue(drawn != params.getIntArray("strategy"));
        assertTrue(shadowOf(camera()).isPreviewing());

        // The second and third retries still offer a retry.
        for (int retry = 2; retry <= 3; retry++) {
            restartWithError(page, -10206);
            assertEquals("动作未通过，请重新验证", tapResultButton(page));
        }
        restartWithError(page, -10206);
        // The fourth failure still shows a result that needs a tap, with no callback yet. The
        // limit message comes next, and tapping it ends with -10405.
        tapResultButton(page);
        assertTrue(callback.calls.isEmpty());
        assertEquals("验证次数过多，请稍后再试", tapResultButton(page));
        assertEquals("[onFinish -10405]", callback.calls.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void retryKeepsAFixedSequenceWithTheFirstActionStillWhenStepAdjustIsOff() {
        Bundle extras = new Bundle();
        DetectConfig config = blinkThenYaw(extras);
        // With stepAdjust off, a retry keeps the same sequence.
        config.stepAdjust = false;
        Activity page = open(extras, config, false).get();
        device.surfaceReady(page);
        List<DetectActionType> expected = Arrays.asList(DetectActionType.BLINK_STILL, DetectActionType.POS_YAW);
        assertEquals(expected, controller().strategyList);
        restartWithError(page, -10206);
        tapResultButton(page);
        assertEquals(expected, controller().strategyList);
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    @Test
    public void exitFromTitleBarAsksThenFinishesWithMinusOne() {
        Activity page = open(new DetectConfig(), false).get();
        device.surfaceReady(page);
        // Exit asks first; nothing is reported until the exit is confirmed.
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
    public void backKeyAsksLikeTheTitleBarAndCancelGoesOn() {
        // Dialog mode here: the back key behaves like the title-bar back button.
        Activity page = open(new DetectConfig(), true).get();
        device.surfaceReady(page);
        page.onBackPressed();
        // The negative button dismisses the question and keeps the check running.
        ShadowDialog.getLatestDialog().findViewById(R.id.face_dialog_negative).performClick();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.face_dialog_positive).performClick();
        assertEquals("[onFinish -1]", callback.calls.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void soundToggleMutesAndUnmutesThePrompts() {
        Bundle extras = new Bundle();
        Activity page = open(extras, blinkThenYaw(extras), false).get();
        device.surfaceReady(page);
        // The audio step's service shows whether a prompt player was created.
        AudioService prompts = PageComponentHolder.getSingleInstance(AudioPromptStep.class).mAudioService;
        View sound = find(page, R.id.face_title_sound);
        // Muting before the first action means the blink prompt creates no player; unmuting before
        // the head shake creates one.
        sound.performClick();
        device.feed(still(), still(), still());
        assertEquals(DetectActionType.BLINK, controller().currentAction);
        assertNull(prompts.player);
        sound.performClick();
        device.feed(still(), face(20, 12, 100, 150));
        assertEquals(DetectActionType.POS_YAW, controller().currentAction);
        assertNotNull(prompts.player);
    }

    @Test
    public void deviceWithoutFrontCameraGetsErrorBeforeAnyPage() {
        // With no camera at all and the check dialog off, opening reports -10101 and launches
        // nothing, so open returns null.
        ShadowCamera.clearCameraInfo();
        DetectConfig config = new DetectConfig();
        config.showCheckDialog = false;
        assertEquals(null, open(config, false));
        assertEquals("[onError -10101]", callback.calls.toString());
    }

    @Test
    public void frontCameraPreviewIsTurnedUprightOnThePortraitScreen() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // For a front camera the display orientation is (360 - (orientation + screen rotation) %
        // 360) % 360; with 270 and portrait rotation 0 that is 90.
        front.orientation = 270;
        // Replaces camera 0 that LivenessDevice set up.
        ShadowCamera.addCameraInfo(0, front);
        Activity page = open(new DetectConfig(), false).get();
        device.surfaceReady(page);
        assertEquals(90, shadowOf(camera()).getDisplayOrientation());
    }

    @Test
    public void screenTurnedOffCancelsTheCheck() {
        Activity page = open(new DetectConfig(), false).get();
        device.surfaceReady(page);
        // Screen-off is a system broadcast, so it goes through the app, not the local broadcast
        // manager. The cancel is reported as -1.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertEquals("[onFinish -1]", callback.calls.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void cameraFailingToOpenClosesThePageEvenWithoutACallback() {
        // No callback is set; the page must close anyway.
        new BiometricsManager(app).withConfig(new Bundle(), new DetectConfig()).open(app);
        Activity page = device.openCheckPage();
        // Cameras are removed after the page opens but before the surface is ready, so the open
        // fails at surface time.
        ShadowCamera.clearCameraInfo();
        device.surfaceReady(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void deniedCameraPermissionReachesOnError() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<? extends BaseAlBioActivity> controller = open(new DetectConfig(), true);
        BaseAlBioActivity page = controller.get();
        // The permission request uses code 1, and the result is passed back with the same code.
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
        /**
         * Both onError overloads record the same text, so tests do not depend on which one is
         * called.
         */
        @Override public void onError(int errorCode, Bundle bundle) { calls.add("onError " + errorCode); }
        @Override public void onError(int errorCode) { calls.add("onError " + errorCode); }
        @Override public void onLogData(Bundle bundle) { }
        @Override public void onTrackLog(TrackLog trackLog) { }
        @Override public int getCount() { return 0; }
        @Override public void onResult(int code, boolean finished) { calls.add("onResult " + code); }
    }
}
