package com.alibaba.security.biometrics.service.detect.strategy;

import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

import java.util.List;

/**
 * 动作序列策略
 */
public interface ActionStrategy {

    /**
     * @param count 动作个数
     * @return 可修改的动作列表
     */
    List<DetectActionType> getActions(int count);
}
