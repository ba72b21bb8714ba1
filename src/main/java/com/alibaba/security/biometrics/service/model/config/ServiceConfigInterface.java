package com.alibaba.security.biometrics.service.model.config;

/**
 * 检测服务配置的标记接口
 */
public interface ServiceConfigInterface {
}
