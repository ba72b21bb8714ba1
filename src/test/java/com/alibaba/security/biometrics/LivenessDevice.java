package com.alibaba.security.biometrics;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.SurfaceView;

import com.alibaba.security.biometrics.activity.ALBiometricsActivity;
import com.alibaba.security.biometrics.build.ALBiometricsPresenter;
import com.alibaba.security.biometrics.build.BiometricsPresenter;
import com.alibaba.security.biometrics.build.CameraDelegate;
import com.alibaba.security.biometrics.build.PageComponentHolder;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The phone that a liveness check runs on in tests: a front camera whose preview frames (NV21, a
 * bright face on a dark background) the test chooses, the camera permission, and an accelerometer
 * reporting the phone upright.
 */
public class LivenessDevice {

    /**
     * Frame size in pixels, also stored as the preview size, so the page reads frames of exactly
     * this size.
     */
    public static final int W = 64;
    public static final int H = 48;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    public LivenessDevice() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Removes cameras left by earlier tests, so id 0 is the only camera and it faces front.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the device's preview size, read by the page from its settings
        app.getSharedPreferences("biometrics_settings", Context.MODE_PRIVATE).edit()
                .putInt("KEY_WIDTH", W).putInt("KEY_HEIGHT", H).commit();
    }

    /** Starts the check page that the starter launched. */
    public Activity openCheckPage() {
        // Takes the intent the starter launched, so a starter must have opened a check first.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ALBiometricsActivity.class, intent).setup().get();
    }

    /** The preview surface becomes ready, as a device reports it. */
    public void surfaceReady(Activity page) {
        // The accelerometer is added to the page's sensor manager here, before the surface reports
        // ready.
        shadowOf((SensorManager) page.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        // The 720x1280 surface is a portrait size and is separate from the W x H frame size.
        SurfaceView surface = page.findViewById(R.id.face_surface);
        ((ShadowSurfaceView.FakeSurfaceHolder) shadowOf(surface).getFakeSurfaceHolder()).emitSurfaceChanged(0, 720, 1280);
    }

    /**
     * The preview surface becomes ready; the face holds still until the first action is asked, then
     * does each asked action in turn.
     */
    public void passCheck(Activity page) {
        surfaceReady(page);
        // Three still frames come before the first action is asked.
        feed(still(), still(), still());
        // At most four actions. The loop stops early once a pass finishes the page.
        for (int i = 0; i < 4 && !page.isFinishing(); i++) {
            // Each action gets a still frame first, then the frame that performs it.
            feed(still(), actionFrame(controller().currentAction));
        }
    }

    /**
     * A blink darkens the upper part to 100, and mouth darkens the lower part. Pitch up moves the
     * face from row 12 to row 6. Any other action shifts it right from column 20 to column 30.
     */
    private static byte[] actionFrame(DetectActionType action) {
        switch (action) {
            case BLINK:
                return face(20, 12, 100, 150);
            case MOUTH:
                return face(20, 12, 150, 100);
            case POS_PITCH_UP:
                return face(20, 6, 150, 150);
            default:
                return face(30, 12, 150, 150);
        }
    }

    /** A 24x24 face at (x, y) whose upper and lower parts can differ. */
    public static byte[] face(int x, int y, int upper, int lower) {
        // NV21 is W*H luma bytes followed by W*H/2 interleaved chroma bytes: 64*48*3/2 = 4608.
        byte[] nv21 = new byte[W * H * 3 / 2];
        // 128 is neutral chroma, so only luma carries the picture.
        Arrays.fill(nv21, (byte) 128);
        for (int row = 0; row < H; row++) {
            for (int col = 0; col < W; col++) {
                // Background luma 30 keeps the face bright against a dark frame.
                int luma = 30;
                if (col >= x && col < x + 24 && row >= y && row < y + 24) {
                    // Rows y to y+11 take upper, rows y+16 to y+23 take lower, and the four rows
                    // between stay 150. With y = 12 that gives rows 12-23, 24-27 and 28-35.
                    luma = row < y + 12 ? upper : row >= y + 16 ? lower : 150;
                }
                nv21[row * W + col] = (byte) luma;
            }
        }
        return nv21;
    }

    /** The face held still in the middle of the frame. */
    public static byte[] still() {
        // Centres the 24x24 face: (64 - 24) / 2 = 20 and (48 - 24) / 2 = 12.
        return face(20, 12, 150, 150);
    }

    public static ALBiometricsPresenter controller() {
        return BiometricsPresenter.getController(PageComponentHolder.getSingleInstance(BiometricsPresenter.class));
    }

    public static Camera camera() {
        return ((CameraDelegate) controller().cameraController.delegate).mHelper.mCamera;
    }

    /** Frames through the shadow camera, the phone held upright. */
    public void feed(byte[]... frames) {
        // the service has started its session before the phone reports being upright
        shadowOf(controller().biometricsService.stateMachine.getLooper()).idle();
        // The activity's sensor manager is where surfaceReady added the accelerometer.
        SensorManager sensors = (SensorManager) controller().activity.getSystemService(Context.SENSOR_SERVICE);
        // Gravity of 9.8 along y means the phone is held upright in portrait.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0.5f, 9.8f, 1f}).build());
        for (byte[] frame : frames) {
            shadowOf(camera()).invokePreviewCallback(frame);
            // After each frame the service looper runs, then the main looper, so results reach the
            // page before the next frame.
            shadowOf(controller().biometricsService.stateMachine.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
