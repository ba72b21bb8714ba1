/*
 * Converter that parses a String value as JSON into the field type set by setType. Null or
 * non-string values become null.
 */
package com.alibaba.security.biometrics.service.util.bundle;

import thirdparty.core.json.JsonUtils;

/**
 * jsonTransform
 *
 */
public class JsonConverter extends TypeConverter {

    @Override
    public Object convert(Object value) {
        if (value == null) {
            return null;
        }

        // Any non-string value, including an already-built object, is dropped as null.
        if (value instanceof String) {
            String content = (String) value;
            return JsonUtils.parseObject(content, type);
        }
        return null;
    }
}
