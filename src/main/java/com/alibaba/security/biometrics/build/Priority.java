/*
 * Runtime-visible class annotation that gives a step its priority; PriorityComparator sorts higher
 * values first.
 */
package com.alibaba.security.biometrics.build;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于处理组件优先级的注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Priority {
    /**
     * The default is 0, but a class annotated with 0 still sorts before any unannotated class.
     */
    int priority() default 0;
}
