/*
 * Dispatches sensor events by type, as the other listeners on the same wrapper do, but runs the
 * dispatch inside a catch that forwards any Throwable to Reporter.reportException instead of
 * letting it propagate. SensorManagerWrapper registers it for the accelerometer, so its main job
 * is to feed the owner's state machine and the owner's tilt check. Gyroscope and light events are
 * handled the same way if they are delivered.
 */
package com.alibaba.security.biometrics.service.build;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;

import com.alibaba.security.biometrics.service.detect.DetectContext;

public class SafeSensorListener implements SensorEventListener {
    public final SensorManagerWrapper owner;

    public SafeSensorListener(SensorManagerWrapper owner) {
        this.owner = owner;
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent event) {
        // A null event is skipped outside the try, so it is neither handled nor reported.
        if (event != null) {
            try {
                // Game rotation vector events and events with no sensor are dropped before any
                // dispatch.
                if (event.sensor == null || event.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR) {
                    return;
                }
                // Accelerometer events go first to the state machine, if one is set, and then to
                // processAccelEvent on the owner, which recomputes device stability.
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    if (SensorManagerWrapper.getStateMachine(this.owner) != null) {
                        SensorManagerWrapper.getStateMachine(this.owner).handleSensorEvent(event);
                    }
                    SensorManagerWrapper.handleAccelEvent(this.owner, event);
                } else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                } else {
                    if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                        // Three values are read, so a shorter values array throws here and lands
                        // in the catch below, where it is reported.
                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];
                        long time = System.currentTimeMillis() - SensorManagerWrapper.getStartTime(this.owner);
                        String gyroData = time + ":" + SensorManagerWrapper.formatValue(this.owner, x) + "|" + SensorManagerWrapper.formatValue(this.owner, y) + "|" + SensorManagerWrapper.formatValue(this.owner, z);
                        SensorManagerWrapper.setGyroData(this.owner, gyroData);
                        long now = System.currentTimeMillis();
                        // A report is sent only when a positive interval has passed since the last
                        // report recorded on Reporter. The timestamp is updated before reporting,
                        // so a report that throws still delays the next one.
                        if (Reporter.getInstance().getReportInterval() > 0 && now - Reporter.getInstance().getLastReportTime() >= Reporter.getInstance().getReportInterval()) {
                            Reporter.getInstance().setLastReportTime(now);
                            Bundle reportParams = new Bundle();
                            reportParams.putString("gyro_data", SensorManagerWrapper.getGyroData(this.owner));
                            Reporter.getInstance().report("11001", reportParams);
                        }
                    } else if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE_UNCALIBRATED && event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
                        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                        } else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                            // The light sensor's first value is lux, later read back as
                            // illuminance.
                            float illuminance = event.values[0];
                            DetectContext.getInstance().setIlluminance(illuminance);
                        }
                    }
                }
            } catch (Throwable e) {
                Reporter.getInstance().reportException(e);
            }
        }
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
