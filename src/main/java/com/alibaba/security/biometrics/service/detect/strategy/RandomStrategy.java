package com.alibaba.security.biometrics.service.detect.strategy;

import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 随机动作序列：从眨眼、张嘴、摇头、点头中随机取，不足时重新洗牌再取
 */
public class RandomStrategy implements ActionStrategy {

    private static final DetectActionType[] POOL = {DetectActionType.BLINK,
            DetectActionType.MOUTH, DetectActionType.POS_YAW, DetectActionType.POS_PITCH_UP};

    @Override
    public List<DetectActionType> getActions(int count) {
        List<DetectActionType> result = new ArrayList<>();
        List<DetectActionType> pool = new ArrayList<>();
        // A count of zero or less returns an empty list.
        while (result.size() < count) {
            // The pool refills only when empty, so each group of four has no repeats. A count of 6
            // gives four distinct actions, then two from a fresh shuffle.
            if (pool.isEmpty()) {
                Collections.addAll(pool, POOL);
                Collections.shuffle(pool);
            }
            result.add(pool.remove(0));
        }
        return result;
    }
}
