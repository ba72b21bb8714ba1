/*
 * Feeds a BiometricsManager from an AIDL request and a Bundle: the callback is the request's
 * callback field, and the parameters are the Bundle given at construction. Both are read from
 * final fields at call time.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.aidl.AidlRequest;

public class BundleBiometricsNavigator extends BiometricsManager {

    public final AidlRequest aidlService;
    public final Bundle bundle;

    public BundleBiometricsNavigator(AidlRequest aidlService, Context context, Bundle bundle) {
        super(context);
        this.aidlService = aidlService;
        this.bundle = bundle;
    }

    @Override
    public BiometricsCallback getCallback() {
        return aidlService.callback;
    }

    @Override
    public Bundle getParams() {
        return bundle;
    }

}
