package com.alibaba.security.biometrics.transition;

/**
 * 页面切换动画类型，顺序与 ActivityTransitions 的分支一致
 */
public enum ActivityTransitionType {
    /**
     * Reordering changes the ordinals, so keep this order in step with ActivityTransitions.
     */
    NONE, RIGHT, LEFT, BOTTOM, TOP
}
