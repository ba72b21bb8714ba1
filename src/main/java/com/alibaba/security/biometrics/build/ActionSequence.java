/*
 * Builds a short random liveness challenge. randomActionList draws one index from firstActions
 * (blink or mouth) and one from secondActions (yaw or pitch-up), picks their order at random and
 * trims the list to the requested count. generateActions then turns each index into its action
 * type through actionFromIndex and stores that type's int value.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.service.detect.action.DetectActionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 第一个动作，可在张嘴和眨眼（0-1）随机
 * 第二个动作，可在转头和点头（5-6）随机
 */
public class ActionSequence {

    public static int[] firstActions = new int[] {0, 1}; // 1: 张嘴， 0: 眨眼
    public static int[] secondActions = new int[] {5, 6}; // 5: 摇头， 6: 点头

    /**
     * Example: numberOfActions 1 with a drawn list of [5] gives an array holding
     * POS_YAW.getValue().
     */
    public static int[] generateActions(int numberOfActions) {
        List<Integer> actionsList = randomActionList(numberOfActions);
        int index = 0;
        int[] actions = new int[numberOfActions];
        Iterator<Integer> iterator = actionsList.iterator();

        while (iterator.hasNext()) {
            int action = iterator.next();
            DetectActionType type = actionFromIndex(action);
            actions[index++] = type.getValue();
        }

        return actions;
    }

    /**
     * Indices outside 0 to 7 return DONE; index 7 assigns POS_PITCH_DOWN and then reaches the
     * default branch, which returns that type.
     */
    public static DetectActionType actionFromIndex(int index) {
        DetectActionType type = DetectActionType.DONE;
        switch (index) {
            case 0:
                type = DetectActionType.BLINK;
                break;
            case 1:
                type = DetectActionType.MOUTH;
                break;
            case 2:
                type = DetectActionType.POS_PITCH;
                break;
            case 3:
                type = DetectActionType.POS_YAW_LEFT;
                break;
            case 4:
                type = DetectActionType.POS_YAW_RIGHT;
                break;
            case 5:
                type = DetectActionType.POS_YAW;
                break;
            case 6:
                type = DetectActionType.POS_PITCH_UP;
                break;
            case 7:
                type = DetectActionType.POS_PITCH_DOWN;
            default:
                return type;
        }
        return type;
    }

    /**
     * The list never holds more than two indices, one from each of the two arrays.
     */
    public static List<Integer> randomActionList(int maxCount) {
        ArrayList<Integer> actionList = new ArrayList<>();
        Random random = new Random();
        int first = firstActions[random.nextInt(2)];
        int second = secondActions[random.nextInt(2)];
        actionList.add(Integer.valueOf(first));
        actionList.add(Integer.valueOf(second));
        // Sorting puts the first index (0 or 1) ahead of the second (5 or 6), and reversing swaps
        // them, so each order has even odds: [1,6] either stays as it is or becomes [6,1].
        switch (random.nextInt(2)) {
            case 0:
                Collections.sort(actionList);
                break;
            case 1:
                Collections.reverse(actionList);
                break;
            default:
                break;
        }
        // Trims from the front, so with maxCount 1 the list [6,1] becomes [1], and a maxCount of 0
        // or less empties the list.
        while (actionList.size() > maxCount && actionList.size() > 0) {
            actionList.remove(0);
        }
        return actionList;
    }
}
