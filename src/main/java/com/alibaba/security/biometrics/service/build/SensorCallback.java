/*
 * Declares an empty interface with no methods or constants to implement.
 */
package com.alibaba.security.biometrics.service.build;

public interface SensorCallback {
}
