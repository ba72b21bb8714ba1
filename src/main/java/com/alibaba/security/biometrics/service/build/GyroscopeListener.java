/*
 * Routes each incoming sensor event by sensor type. Accelerometer readings go to the owner's state
 * machine and then to its tilt check. Gyroscope readings become a timestamped text sample stored
 * on the owner and reported now and then. Light readings update the illuminance in DetectContext.
 * SensorManagerWrapper registers this listener for its gyroscope, so gyroscope events are its
 * usual input, and all state it touches lives on the owner or on singletons.
 */
package com.alibaba.security.biometrics.service.build;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;

import com.alibaba.security.biometrics.service.detect.DetectContext;

public class GyroscopeListener implements SensorEventListener {
    /**
     * The wrapper whose fields are read and written through its static accessors; it is set once,
     * in the constructor.
     */
    public final SensorManagerWrapper owner;

    public GyroscopeListener(SensorManagerWrapper owner) {
        this.owner = owner;
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent event) {
        // Null events, events with no sensor, and game rotation vector events are
        // ignored.
        if (event == null || event.sensor == null || event.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The state machine may be null, so it is checked before forwarding; the owner's tilt
            // check below runs either way.
            if (SensorManagerWrapper.getStateMachine(this.owner) != null) {
                SensorManagerWrapper.getStateMachine(this.owner).handleSensorEvent(event);
            }
            SensorManagerWrapper.handleAccelEvent(this.owner, event);
        } else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
        } else {
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Milliseconds since the owner was built, so a stored sample reads like
                // "1234:0.12|-0.05|9.81" once each axis is rounded to two decimals.
                long time = System.currentTimeMillis() - SensorManagerWrapper.getStartTime(this.owner);
                String gyroData = time + ":" + SensorManagerWrapper.formatValue(this.owner, x) + "|" + SensorManagerWrapper.formatValue(this.owner, y) + "|" + SensorManagerWrapper.formatValue(this.owner, z);
                SensorManagerWrapper.setGyroData(this.owner, gyroData);
                long now = System.currentTimeMillis();
                // Reporting is throttled by the interval and last-report time held on
                // Reporter.getInstance(), and an interval of 0 or less turns it off; the
                // accelerometer path updates the same last-report time, so a report from either
                // path delays the next one.
                if (Reporter.getInstance().getReportInterval() > 0 && now - Reporter.getInstance().getLastReportTime() >= Reporter.getInstance().getReportInterval()) {
                    Reporter.getInstance().setLastReportTime(now);
                    Bundle b = new Bundle();
                    b.putString("gyro_data", SensorManagerWrapper.getGyroData(this.owner));
                    Reporter.getInstance().report("11001", b);
                }
            } else if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE_UNCALIBRATED && event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
                if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                } else {
                    if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                        // The lux value is later reported as illuminance.
                        float illuminance = event.values[0];
                        DetectContext.getInstance().setIlluminance(illuminance);
                    }
                }
            }
        }
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
