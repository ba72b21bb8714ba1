/*
 * Runnable that finishes the activity held by the finish broadcast. Then, if the broadcast has a
 * callback, it reports result code 0 with true.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;

public class FinishActivityRunnable implements Runnable {

    public final BaseAlBioActivity.FinishBiometricsBroadcast broadcast;

    public FinishActivityRunnable(BaseAlBioActivity.FinishBiometricsBroadcast theBroadcast) {
        this.broadcast = theBroadcast;
    }

    @Override
    public void run() {
        // 结束Activity的处理
        broadcast.activity.finish();
        // The callback is read after finish(), so it is notified only once finishing has been
        // requested.
        BiometricsCallback callback = BaseAlBioActivity.FinishBiometricsBroadcast.getCallback(broadcast);
        if (callback != null) {
            callback.onResult(0, true);
        }
    }
}
