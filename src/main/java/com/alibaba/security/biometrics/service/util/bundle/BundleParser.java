/*
 * Creates an instance of a target class and sets its fields from Bundle entries by reflection.
 * bindClass must run first. It creates the target and maps each key to a field binding, where the
 * key is the BundleKey value or else the field name. fromBundle and putField then convert each
 * value and assign it. Keys without a binding are skipped, and putField without a target only logs
 * a warning.
 */
package com.alibaba.security.biometrics.service.util.bundle;

import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.core.base.log.BiometricsLogger;

/**
 * 打包解析
 *
 */
public class BundleParser<T> {
    public static final String TAG = "Parceler";

    //Bundle对象
    public Bundle bundle = new Bundle();
    public Class<T> targetClass;
    public T target;
    public TypeConverter defaultConverter = new TypeConverter();
    /**
     * Static accessor that the inner FieldBinding uses to reach the parser's shared default
     * converter.
     */
    public static TypeConverter getDefaultConverter(BundleParser bundleParser) {
        return bundleParser.defaultConverter;
    }

    public Map<String, FieldBinding> fieldBindings = new HashMap<String, FieldBinding>();


    /**
     * 收集类及其父类声明的所有Field
     */
    private Field[] collectFields(Class classType) {
        List<Field> fields = new ArrayList<Field>();

        // The loop walks up to Object, subclass first. Because later puts replace earlier ones, a
        // superclass field with the same key overrides the subclass binding.
        while (classType != null) {
            fields.addAll(new ArrayList<Field>(Arrays.asList(
                    classType.getDeclaredFields())));
            classType = classType.getSuperclass();

        }
        Field[] ret = new Field[fields.size()];
        fields.toArray(ret);
        return ret;
    }

    public BundleParser<T> fromBundle(Bundle bundle) {
        this.bundle = bundle;
        for (String key : bundle.keySet()) {
            Object field = bundle.get(key);
            putField(key, field);
        }
        return this;
    }

    public BundleParser<T> bindClass(Class<T> clz) {
        try {
            this.targetClass = clz;
            // newInstance needs an accessible no-argument constructor. If it fails, the exception
            // is printed and no fields are bound, so every later putField is ignored.
            this.target = clz.newInstance();
            Field[] fields = collectFields(clz);
            for (Field f : fields) {
                // setAccessible lets private and final-free fields be assigned later without
                // access errors.
                f.setAccessible(true);
                BundleKey annotation = f.getAnnotation(BundleKey.class);
                String key = annotation == null ? f.getName() : annotation.key();
                fieldBindings.put(key, new FieldBinding(f, annotation));
            }


        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return this;
    }

    public T getTarget() {
        if (targetClass == null || target == null) {
            return null;
        }

        // Returns the target only while it is an instance of the bound class.
        if (targetClass.isInstance(target)) {
            return this.target;
        }
        return null;
    }

    public BundleParser<T> putField(String key, Object content) {
        if (fieldBindings == null) {
            return this;
        }
        if (fieldBindings.containsKey(key)) {
            FieldBinding fieldBinding = fieldBindings.get(key);
            if (fieldBinding != null) {
                // The value is converted before the target is checked, so a converter runs even
                // when the assignment is then skipped.
                Object value = fieldBinding.converter.convert(content);


                Field f = fieldBinding.field;
                try {
                    if (target == null) {
                        BiometricsLogger.warn(TAG, "check your createParceler before put");
                    }
                    else {
                        //将值注入到实体类中@BundleKey注解的field
                        f.set(target, value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return this;
    }

    private class FieldBinding {
        public Field field;
        public TypeConverter converter;

        public FieldBinding(Field fd, BundleKey bk) throws InstantiationException, IllegalAccessException {

            this.field = fd;
            if (bk != null) {
                Class<? extends TypeConverter> convertClass = bk.converter();
                // The converter is chosen by simple class name. Only TypeConverter, which maps to
                // the shared instance, and JsonConverter, which gets a fresh instance, are
                // matched.
                if (TextUtils.equals(convertClass.getSimpleName(), TypeConverter.class.getSimpleName())) {
                    this.converter = BundleParser.getDefaultConverter(BundleParser.this);
                }
                if (TextUtils.equals(convertClass.getSimpleName(), JsonConverter.class.getSimpleName())) {
                    this.converter = convertClass.newInstance();
                }
            } else {
                this.converter = BundleParser.getDefaultConverter(BundleParser.this);
            }
            Class classType = fd.getType();
            // The field's declared type is passed to the converter. The shared default converter
            // is overwritten by each field bound to it, but its convert ignores the type.
            this.converter.setType(classType);
        }
    }
}
