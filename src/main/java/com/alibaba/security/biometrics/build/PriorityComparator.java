/*
 * Orders step classes by their Priority annotation, highest first, with unannotated classes last.
 */
package com.alibaba.security.biometrics.build;

import java.util.Comparator;

/**
 * 比较器，用于比较BiometricsStep的优先级，优先级最低的组件将最后执行
 */
public final class PriorityComparator implements Comparator<Class<? extends BiometricsStep>> {

    @Override
    public int compare(Class<? extends BiometricsStep> arg1, Class<? extends BiometricsStep> arg2) {
        // A null class compares as equal to anything.
        if (arg1 == null || arg2 == null) {
            return 0;
        }
        Priority priority1 = arg1.getAnnotation(Priority.class);
        Priority priority2 = arg2.getAnnotation(Priority.class);
        // Two unannotated classes compare as equal, so a stable sort keeps their relative order.
        if (priority1 == null && priority2 == null) {
            return 0;
        }
        if (priority1 != null && priority2 == null) {
            return -1;
        }
        if (priority1 == null && priority2 != null) {
            return 1;
        }
        if (priority1.priority() == priority2.priority()) {
            return 0;
        }
        // Descending order: comparing priorities 7 and 3 returns -1, so 7 sorts before 3.
        return priority1.priority() > priority2.priority() ? -1 : 1;
    }
}
