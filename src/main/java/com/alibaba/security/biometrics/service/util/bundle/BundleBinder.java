/*
 * Base class that fills a new object of the subclass's generic type from a Bundle through a
 * BundleParser. The constructor builds the parser from the initial bundle. After that, copyFrom
 * and put write more values into the same object, and get returns it.
 */
package com.alibaba.security.biometrics.service.util.bundle;

import android.os.Bundle;

import thirdparty.core.common.util.reflect.TypeUtils;

/**
 * 打包和获取
 *
 */
public abstract class BundleBinder<T> {
    public BundleParser<T> parser = null;

    /**
     * With a null bundle, parser stays null. Then get returns null, and put and copyFrom do
     * nothing.
     */
    public BundleBinder(Bundle bundle) {
        init(bundle);
    }

    public void copyFrom(Bundle bundle) {
        if (bundle == null || parser == null) {
            return;
        }

        // Keys that match no bound field are ignored by putField.
        for (String key : bundle.keySet()) {
            Object field = bundle.get(key);
            parser.putField(key, field);
        }
    }

    /**
     * 解析创建的自定义注解
     * @param bundle
     */
    public void init(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        Class clz = null;
        // The target class comes from TypeUtils.getGenericClass applied to the runtime subclass,
        // not to BundleBinder itself.
        clz = TypeUtils.getGenericClass(getClass());

        BundleParser<T> parser = new BundleParser<T>();
        parser.bindClass(clz);
        parser.fromBundle(bundle);

        this.parser = parser;
    }

    /**
     * get
     *
     * @return T(Class)
     */
    public T get() {
        if (parser == null) {
            return null;
        }
        return parser.getTarget();
    }

    /**
     * set
     *
     * @param key     skey
     * @param content sCotent
     */
    public void put(String key, Object content) {
        if (parser == null) {
            return;
        }
        parser.putField(key, content);
    }
}
