package com.alibaba.security.biometrics.service;

import static com.alibaba.security.biometrics.LivenessDevice.H;
import static com.alibaba.security.biometrics.LivenessDevice.W;
import static com.alibaba.security.biometrics.LivenessDevice.face;
import static com.alibaba.security.biometrics.LivenessDevice.still;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.security.biometrics.build.FaceDetectResultCallback;
import com.alibaba.security.biometrics.service.build.Reporter;
import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;
import com.alibaba.security.biometrics.service.detect.face.FaceResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ALBiometricsServiceTest {

    /**
     * Step, prompt and pause calls are recorded in the order the listeners fire.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Bundle> results = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    private ALBiometricsService service;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.release();
        }
    }

    private void start(Bundle params) {
        service = new ALBiometricsService(RuntimeEnvironment.getApplication(), params)
                .setStepListener((type, code, count) -> events.add("step " + type + " " + code))
                .setResultListener((type, code, count) -> events.add("prompt " + type))
                .setPauseListener(() -> events.add("pause"))
                .setBundleListener((code, bundle) -> {
                    codes.add(code);
                    results.add(bundle);
                });
        service.startDetect();
        // sensor events come on this thread: let the machine finish its start (it clears the
        // result bundle the accelerometer writes into) before sending one
        idle();
        // Gravity mostly on y counts as upright, so the adjust step sees the device as stable.
        tilt(0.5f, 9.8f, 1f);
    }

    private void tilt(float x, float y, float z) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, y, z}).build());
        idle();
    }

    /**
     * Both loopers are drained, so work the machine posts to the main thread has run before any
     * assertion.
     */
    private void idle() {
        shadowOf(service.stateMachine.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void feed(byte[]... frames) {
        for (byte[] frame : frames) {
            service.process(frame, W, H, 0);
            idle();
        }
    }

    /**
     * The action count always matches the strategy length. stepAdjust puts the adjust step before
     * the actions.
     */
    private static Bundle params(int... strategy) {
        Bundle params = new Bundle();
        params.putInt("actionCount", strategy.length);
        params.putIntArray("strategy", strategy);
        params.putBoolean("stepAdjust", true);
        return params;
    }

    @Test
    public void framesRunAdjustThenEachActionToTheResult() {
        Bundle params = params(0, 5);
        params.putBoolean("needSuccessVideo", true);
        start(params);
        // Three still frames pass the adjust step, giving step codes 3 then 4.
        feed(still(), still(), still());
        // blink: the eye half darkens against the first frame of the step
        feed(still(), face(20, 12, 100, 150));
        feed(still(), face(30, 12, 150, 150));

        assertEquals(Arrays.asList("prompt KEEP_STILL", "step NONE 3", "step NONE 4",
                "step BLINK 5", "prompt BLINK", "step BLINK 6",
                "step POS_YAW 5", "prompt POS_YAW", "step POS_YAW 6"), events);
        // One bundle with code 0 means success.
        assertEquals(Arrays.asList(0), codes);
        FaceResult result = (FaceResult) results.get(0).getSerializable("K_RESULT_DATA");
        assertNotNull(result.getQi().image);
        assertEquals(2, result.getActions().size());
        assertEquals(DetectActionType.POS_YAW.getValue(), result.getActions().get(1).actionType);
        assertNotNull(result.getActions().get(0).images.get(0).image);
        assertTrue(results.get(0).getBundle("K_RESULT_LOG_DATA").containsKey("10005"));
        // The success video holds every frame fed, 3 adjust plus 2 per action = 7, each W*H*3/2
        // bytes.
        assertEquals(7 * W * H * 3 / 2, new File(result.videoS).length());
        // later frames change nothing
        feed(still());
        // After the result, no second bundle is sent.
        assertEquals(1, codes.size());
    }

    @Test
    public void noFaceOrAnActionNeverDoneEndsInItsError() {
        start(params(1));
        // A flat grey frame has no face. Sixty-one of them end the check.
        byte[] empty = new byte[W * H * 3 / 2];
        Arrays.fill(empty, (byte) 90);
        for (int i = 0; i <= 60; i++) {
            feed(empty);
        }
        assertEquals(Arrays.asList(-10201), codes);
        assertEquals(-10201, results.get(0).getInt("K_ERROR_CODE"));

        codes.clear();
        service.release();
        // a value that is no action is left out, not taken as the end of the actions
        Bundle params = params(42, 1);
        params.putBoolean("needFailVideo", true);
        start(params);
        feed(still(), still(), still());
        // 151 frames of one unchanged face never complete the action.
        for (int i = 0; i <= 150; i++) {
            feed(face(20, 12, 150, 150));
        }
        assertEquals(Arrays.asList(-10206), codes);
        FaceResult result = (FaceResult) results.get(1).getSerializable("K_RESULT_DATA");
        // The fail video holds only 30 frames, although 154 were fed.
        assertEquals(30 * W * H * 3 / 2, new File(result.videoF).length());
    }

    @Test
    public void sensorsReachTheContextWhileDetectingAndStopUnregistersThem() {
        start(params(0));
        // tilted: the adjust step waits and the page is told once
        tilt(9.8f, 0, 1f);
        // While tilted, four stills never reach step code 4, and pause is sent only once.
        feed(still(), still(), still(), still());
        assertFalse(DetectContext.getInstance().deviceStable);
        assertEquals(Arrays.asList("prompt KEEP_STILL", "step NONE 3", "pause"), events);

        // Light and gyroscope readings go straight to the context and the sensor manager.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT)).setValues(new float[]{321f, 0, 0}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)).setValues(new float[]{0.5f, 0, 0}).build());
        assertEquals(321f, DetectContext.getInstance().getIlluminance(), 0f);
        // The gyroscope reading is kept as a prefix then ":x|y|z".
        assertTrue(service.sensorManager.gyroData.endsWith(":0.5|0|0"));
        assertTrue(DetectContext.getInstance().getStateBundle().getString("gra").endsWith(":9.8|0|1.0"));

        tilt(0.5f, 9.8f, 1f);
        feed(still(), still(), still());
        assertTrue(events.contains("step NONE 4"));

        // The accelerometer, gyroscope and light listeners are all registered while detecting.
        assertEquals(3, sensors.getListeners().size());
        service.stopDetect();
        idle();
        assertEquals(0, sensors.getListeners().size());

        // the next check draws nods that the pages prompt and starts with no events or light reading
        Bundle random = new Bundle();
        random.putInt("actionCount", 4);
        service.updateParams(random);
        service.startDetect();
        assertTrue(service.createStrategies().contains(DetectActionType.POS_PITCH_UP));
        assertFalse(Reporter.getInstance().getLogData().containsKey("10005"));
        // -1 means no light reading has arrived yet.
        assertEquals(-1f, DetectContext.getInstance().getIlluminance(), 0f);
    }

    @Test
    public void faceDetectRequestTellsItsCallerWhetherAFrameHoldsAFace() {
        Bundle answer = new Bundle();
        // One count for each of the two requests.
        CountDownLatch done = new CountDownLatch(2);
        service = new ALBiometricsService(RuntimeEnvironment.getApplication(), params(0))
                .setBundleListener(new FaceDetectResultCallback(null, answer, done));
        service.detectFace(face(20, 12, 150, 150), W, H, 0);
        idle();
        assertTrue(answer.getBoolean("hasFace"));

        // A blank frame reports no face.
        service.detectFace(new byte[W * H * 3 / 2], W, H, 0);
        idle();
        assertFalse(answer.getBoolean("hasFace"));
        assertEquals(0, done.getCount());
    }
}
