package com.alibaba.security.biometrics.service.detect.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.security.biometrics.build.ActionSequence;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ActionStrategyTest {

    @Test
    public void actionSequenceTakesOneFaceAndOneHeadAction() {
        // The choice is random, so it is repeated to cover several draws.
        for (int i = 0; i < 20; i++) {
            int[] actions = ActionSequence.generateActions(2);
            assertEquals(2, actions.length);
            List<Integer> values = Arrays.asList(actions[0], actions[1]);
            // The two XORs require exactly one of 0 or 1 and exactly one of 5 or 6.
            assertTrue(values.contains(0) ^ values.contains(1));
            assertTrue(values.contains(5) ^ values.contains(6));
            int[] one = ActionSequence.generateActions(1);
            assertTrue(Arrays.asList(0, 1, 5, 6).contains(one[0]));
        }
        assertEquals(DetectActionType.POS_PITCH_UP, DetectActionType.valueOf(6));
    }
}
