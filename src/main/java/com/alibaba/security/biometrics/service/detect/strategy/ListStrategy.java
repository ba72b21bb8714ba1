package com.alibaba.security.biometrics.service.detect.strategy;

import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定动作序列：按顺序取前 count 个
 */
public class ListStrategy implements ActionStrategy {

    private final List<DetectActionType> actions;

    public ListStrategy(List<DetectActionType> actions) {
        // Keeps the caller's list itself, so later changes to it change future results.
        this.actions = actions;
    }

    @Override
    public List<DetectActionType> getActions(int count) {
        List<DetectActionType> result = new ArrayList<>();
        // Stops at the shorter of count and the list length; a count of zero or less gives an
        // empty list.
        for (int i = 0; i < actions.size() && i < count; i++) {
            result.add(actions.get(i));
        }
        return result;
    }
}
