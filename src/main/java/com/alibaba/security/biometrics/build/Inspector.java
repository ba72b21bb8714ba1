/*
 * Contract for device checks: run checkCamera first, then read getErrorCode for the reason of a
 * failure.
 */
package com.alibaba.security.biometrics.build;

public interface Inspector {

    boolean checkCamera(boolean supportX86);

    int getErrorCode();
}
