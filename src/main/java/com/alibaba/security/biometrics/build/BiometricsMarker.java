package com.alibaba.security.biometrics.build;

/**
 * 标记接口
 */
public interface BiometricsMarker {
}
