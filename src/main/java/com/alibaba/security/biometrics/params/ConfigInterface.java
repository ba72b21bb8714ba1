package com.alibaba.security.biometrics.params;

import com.alibaba.security.biometrics.service.model.config.ServiceConfigInterface;

/**
 * FaceDetect 配置接口
 */
public interface ConfigInterface extends ServiceConfigInterface {

}
