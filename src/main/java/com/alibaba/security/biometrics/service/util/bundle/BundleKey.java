/*
 * Marks a field with the Bundle key it is read from and, optionally, the converter applied to the
 * value first.
 */
package com.alibaba.security.biometrics.service.util.bundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface BundleKey {
    String key();
    // Left at the default, BundleParser uses its shared pass-through converter.
    Class<? extends TypeConverter> converter() default TypeConverter.class;
}
