/*
 * Wraps a Bundle as a BundleBinder typed on DetectConfig and marks it as a ConfigInterface. The
 * constructor only passes the bundle to the superclass and adds no members.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.params.ConfigInterface;
import com.alibaba.security.biometrics.params.DetectConfig;
import com.alibaba.security.biometrics.service.util.bundle.BundleBinder;

public class BiometricsBundleTask extends BundleBinder<DetectConfig> implements
    ConfigInterface {

    public BiometricsBundleTask(Bundle bundle) {
        super(bundle);
    }

}
