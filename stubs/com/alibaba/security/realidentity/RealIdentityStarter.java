/*
 * Stand-in for the real-identity SDK's starter (not served). It runs this project's own liveness
 * check (BiometricsManager, page mode) and hands its outcome to the listener once: a passed check
 * is AUDIT_PASS, a check the user leaves (finish code -1) is AUDIT_NOT, any other finish or error
 * code is AUDIT_FAIL. The token names the server's verification record; the caller confirms that
 * record itself after a pass, so the check does not need it.
 */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.build.BiometricsManager;

import sdk.common.core.base.track.model.TrackLog;

public class RealIdentityStarter {

    public static void start(Context context, String token, c_2 listener) {
        BiometricsManager manager = new BiometricsManager(context);
        manager.setCallback(new ResultCallback(listener));
        manager.open(context);
    }

    static class ResultCallback implements BiometricsCallback {
        private final c_2 listener;
        private boolean reported;

        ResultCallback(c_2 listener) {
            this.listener = listener;
        }

        private void report(d_2 result, int code, String message) {
            if (!reported) {
                reported = true;
                listener.a(result, String.valueOf(code), message);
            }
        }

        @Override
        public void onSuccess(Bundle result) {
            report(d_2.AUDIT_PASS, 0, "passed");
        }

        @Override
        public void onFinish(int errorCode) {
            if (errorCode == -1) {
                report(d_2.AUDIT_NOT, errorCode, "cancelled");
            } else {
                report(d_2.AUDIT_FAIL, errorCode, "failed");
            }
        }

        @Override
        public void onError(int errorCode, Bundle bundle) {
            report(d_2.AUDIT_FAIL, errorCode, "failed");
        }

        @Override
        public void onError(int errorCode) {
            report(d_2.AUDIT_FAIL, errorCode, "failed");
        }

        @Override
        public void onClose(int code, boolean byUser) {
        }

        @Override
        public void onLogData(Bundle bundle) {
        }

        @Override
        public void onTrackLog(TrackLog trackLog) {
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public void onResult(int code, boolean finished) {
        }
    }
}
