/*
 * Implements InfoListener so that each DetectInfo it receives replaces the detectInfo field of the
 * wrapped DetectInfoHolder.
 */
package com.alibaba.security.biometrics.service.build;

public class ReflectStateAdapter implements InfoListener {
    public final DetectInfoHolder host;

    public ReflectStateAdapter(DetectInfoHolder host) {
        this.host = host;
    }

    @Override // com.alibaba.security.biometrics.service.build.InfoListener
    public void setDetectInfo(DetectInfo dinfo) {
        this.host.detectInfo = dinfo;
    }
}
