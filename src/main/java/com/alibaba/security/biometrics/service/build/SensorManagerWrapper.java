/*
 * Owns the device sensors used during detection. registerListeners looks up the accelerometer,
 * gyroscope and light sensor and attaches one listener to each. Those listeners call back through
 * the static accessors here: they store the latest gyroscope sample and feed accelerometer
 * readings into processAccelEvent, which publishes tilt stability to DetectContext.
 * unregisterListeners detaches all three and nulls the manager and listener fields.
 */
package com.alibaba.security.biometrics.service.build;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import lib.common.core.base.log.BiometricsLogger;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SensorManagerWrapper {
    public Context context;
    public Sensor gyroscope;
    public String gyroData;
    public Sensor lightSensor;
    public StateMachine stateMachine;
    /**
     * The base for every timestamp in the gyro and accel strings, taken in the constructor.
     */
    public long startTime;
    public Sensor accelerometer = null;
    /**
     * Starts true and stays true if the accelerometer cannot be registered; otherwise each
     * accelerometer event recomputes it.
     */
    public boolean stable = true;
    /**
     * Each listener is registered for one sensor: this one for the accelerometer, gyroListener for
     * the gyroscope and lightListener for the light sensor.
     */
    public SensorEventListener accelListener = new SafeSensorListener(this);
    public SensorEventListener gyroListener = new GyroscopeListener(this);
    public SensorEventListener lightListener = new SensorDispatchListener(this);
    public SensorManager sensorManager = null;

    public SensorManagerWrapper(Context context, StateMachine machine) {
        this.context = context;
        this.stateMachine = machine;
        this.startTime = System.currentTimeMillis();
    }

    public static StateMachine getStateMachine(SensorManagerWrapper wrapper) {
        return wrapper.stateMachine;
    }

    public static long getStartTime(SensorManagerWrapper wrapper) {
        return wrapper.startTime;
    }

    public static String getGyroData(SensorManagerWrapper wrapper) {
        return wrapper.gyroData;
    }

    /**
     * These static accessors let the listener classes reach private members such as
     * processAccelEvent and formatFloat.
     */
    public static void handleAccelEvent(SensorManagerWrapper wrapper, SensorEvent event) {
        wrapper.processAccelEvent(event);
    }

    public static String setGyroData(SensorManagerWrapper wrapper, String gyroData) {
        wrapper.gyroData = gyroData;
        return gyroData;
    }

    public static String formatValue(SensorManagerWrapper wrapper, float value) {
        return wrapper.formatFloat(value);
    }

    public void registerListeners() {
        try {
            this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            if (this.sensorManager != null) {
                this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                this.gyroscope = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                this.lightSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            }
            // If registering the accelerometer fails, the device is marked stable so detection does
            // not wait on tilt.
            if (!this.sensorManager.registerListener(this.accelListener, this.accelerometer, SensorManager.SENSOR_DELAY_GAME)) {
                this.stable = true;
                DetectContext.getInstance().setDeviceStable(this.stable);
            }
            // The gyroscope and light sensor registrations are not checked.
            this.sensorManager.registerListener(this.gyroListener, this.gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
            this.sensorManager.registerListener(this.lightListener, this.lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Throwable e) {
            BiometricsLogger.error("ABSensorManager", e);
            e.printStackTrace();
        }
    }

    private void processAccelEvent(SensorEvent event) {
        try {
            float valueX = event.values[0];
            float valueY = event.values[1];
            float valueZ = event.values[2];
            long time = System.currentTimeMillis() - this.startTime;
            String accData = time + ":" + formatFloat(valueX) + "|" + formatFloat(valueY) + "|" + formatFloat(valueZ);
            // The formatted reading is kept in the shared state bundle under "gra", overwritten on
            // every event.
            DetectContext.getInstance().getStateBundle().putString("gra", accData);
            // Stability needs both tilt angles to lie near the Y axis. For example, upright with
            // Y=9.8, Z=1 and X=-1 gives about 5.8° for (Y,Z) and about 354.2° for (Y,X), both in
            // range, so the device is stable. Lying flat with Y=0 and Z=9.8 gives 90°, so it is
            // unstable.
            double angleYZ = angleBetween(valueY, valueZ);
            double angleYX = angleBetween(valueY, valueX);
            if (isAngleInRange(angleYZ) && isAngleInRange(angleYX)) {
                this.stable = true;
            } else {
                this.stable = false;
            }
            DetectContext.getInstance().setDeviceStable(this.stable);
            long now = System.currentTimeMillis();
            if (Reporter.getInstance().getReportInterval() > 0 && now - Reporter.getInstance().getLastReportTime() >= Reporter.getInstance().getReportInterval()) {
                Reporter.getInstance().setLastReportTime(now);
                Bundle reportParams = new Bundle();
                reportParams.putString("acc_data", accData);
                Reporter.getInstance().report("11001", reportParams);
            }
        } catch (Throwable e) {
            Reporter.getInstance().reportException(e);
        }
    }

    // Angle in degrees (0..360) of the vector (x, y)
    private double angleBetween(float x, float y) {
        double r = Math.sqrt((x * x) + (y * y));
        double cosAngle = x / r;
        double ret = Math.acos(cosAngle);
        if (y < 0.0f) {
            // A negative y moves the angle into the lower half, so results span 0 to 360 instead
            // of 0 to 180: (1, -1) gives 315 instead of 45.
            ret = 6.283185307179586d - ret;
        }
        return (360.0d * ret) / 6.283185307179586d;
    }

    private String formatFloat(float data) {
        double ddata = data;
        // Tiny values print as "0". A value such as 0.0001 instead rounds to 0.00 and prints as
        // "0.0", and 9.806 prints as "9.81".
        if (ddata < 5.0E-5d && ddata > -5.0E-5d) {
            return "0";
        }
        try {
            BigDecimal f = new BigDecimal(ddata).setScale(2, RoundingMode.HALF_UP);
            return Float.toString(f.floatValue());
        } catch (Throwable e) {
            return data + "";
        }
    }

    private boolean isAngleInRange(double angle) {
        // Both bounds are open, so exactly 0, 35, 325 or 360 degrees counts as out of range; a
        // reading whose second axis is exactly 0 gives 0 degrees and marks the device unstable.
        return angle < 360.0d && angle > 325.0d || angle < 35.0d && angle > 0.0d;
    }

    public void unregisterListeners() {
        try {
            if (this.sensorManager != null) {
                try {
                    this.sensorManager.unregisterListener(this.accelListener);
                    this.sensorManager.unregisterListener(this.gyroListener);
                    this.sensorManager.unregisterListener(this.lightListener);
                } catch (Throwable e) {
                    BiometricsLogger.error("ABSensorManager", e);
                    // The fields are nulled on every path, including a failed unregister and the
                    // rethrow below, so a later call finds sensorManager null and skips the
                    // unregister calls.
                    this.sensorManager = null;
                    this.accelListener = null;
                    this.gyroListener = null;
                    this.lightListener = null;
                    return;
                }
            }
            this.sensorManager = null;
            this.accelListener = null;
            this.gyroListener = null;
            this.lightListener = null;
        } catch (Throwable failure) {
            this.sensorManager = null;
            this.accelListener = null;
            this.gyroListener = null;
            this.lightListener = null;
            throw failure;
        }
    }
}
