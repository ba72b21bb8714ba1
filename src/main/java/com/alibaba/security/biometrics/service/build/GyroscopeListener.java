package com.alibaba.security.biometrics.service.build;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;

import com.alibaba.security.biometrics.service.detect.DetectContext;

/**
 * Same routing as SafeSensorListener but without the catch-all, so an exception here reaches the
 * caller of the sensor callback. It is registered for the gyroscope.
 */
public class GyroscopeListener implements SensorEventListener {
    public final SensorManagerWrapper owner;

    public GyroscopeListener(SensorManagerWrapper owner) {
        this.owner = owner;
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent event) {
        // Null events, events with no sensor, and game rotation vector (type 15) events are
        // ignored.
        if (event == null || event.sensor == null || event.sensor.getType() == 15) {
            return;
        }
        if (event.sensor.getType() == 1) {
            if (SensorManagerWrapper.getStateMachine(this.owner) != null) {
                SensorManagerWrapper.getStateMachine(this.owner).handleSensorEvent(event);
            }
            SensorManagerWrapper.handleAccelEvent(this.owner, event);
        } else if (event.sensor.getType() == 10) {
        } else {
            // Each gyroscope sample overwrites the wrapper's latest gyro string, in the form
            // "ms:x|y|z".
            if (event.sensor.getType() == 4) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                long time = System.currentTimeMillis() - SensorManagerWrapper.getStartTime(this.owner);
                String gyroData = time + ":" + SensorManagerWrapper.formatValue(this.owner, x) + "|" + SensorManagerWrapper.formatValue(this.owner, y) + "|" + SensorManagerWrapper.formatValue(this.owner, z);
                SensorManagerWrapper.setGyroData(this.owner, gyroData);
                long now = System.currentTimeMillis();
                // Periodic reporting is off when the interval is zero or less. The last-report
                // time is shared with accelerometer reporting.
                if (Reporter.getInstance().getReportInterval() > 0 && now - Reporter.getInstance().getLastReportTime() >= Reporter.getInstance().getReportInterval()) {
                    Reporter.getInstance().setLastReportTime(now);
                    Bundle b = new Bundle();
                    b.putString("gyro_data", SensorManagerWrapper.getGyroData(this.owner));
                    Reporter.getInstance().report("11001", b);
                }
            } else if (event.sensor.getType() != 16 && event.sensor.getType() != 11) {
                if (event.sensor.getType() == 9) {
                } else {
                    if (event.sensor.getType() == 5) {
                        // The lux value is kept as the end ratio and later reported as
                        // illuminance.
                        float illuminance = event.values[0];
                        DetectContext.getInstance().setEndRatio(illuminance);
                    }
                }
            }
        }
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
