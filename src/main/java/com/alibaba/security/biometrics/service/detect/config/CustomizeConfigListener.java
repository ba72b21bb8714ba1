package com.alibaba.security.biometrics.service.detect.config;

/**
 * 可定制配置的标记接口
 */
public interface CustomizeConfigListener {
}
