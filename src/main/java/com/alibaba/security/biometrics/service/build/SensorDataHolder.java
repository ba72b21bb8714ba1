/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.alibaba.security.biometrics.service.build;

public class SensorDataHolder {
}
