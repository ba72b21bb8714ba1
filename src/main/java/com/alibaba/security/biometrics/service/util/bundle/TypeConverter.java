/*
 * Base converter that holds the destination field type and returns values unchanged.
 */
package com.alibaba.security.biometrics.service.util.bundle;

import java.lang.reflect.Type;

/**
 * 类型转化
 *
 */
public class TypeConverter {
    public Type type;

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Pass-through: the value is assigned as given, with no casting or checking.
     */
    public Object convert(Object value) {
        return value;
    }
}
