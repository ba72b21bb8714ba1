/*
 * Keeps a static registry of page step objects and runs their lifecycle calls in priority order.
 * registerComponents maps seven step classes to null and builds componentOrder from the keys,
 * sorted by PriorityComparator. fillInstances then creates each instance by reflection. The
 * dispatch methods walk componentOrder, skip classes with no instance, and stop at the first step
 * that returns true. All state is static and shared, so fillInstances must run before dispatching;
 * otherwise the loops do nothing.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.params.DetectConfig;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.component.AudioSettingComponent;
import com.alibaba.security.biometrics.config.BiometricsConfig;
import lib.common.core.base.log.BiometricsLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于注册和管理各个步骤组件和状态。
 */
public class PageComponentHolder {

    public static final String TAG = "y";
    /**
     * 存储了所有的组件
     */
    public static HashMap<Class<? extends BiometricsStep>, BiometricsStep> componentMap = new
    HashMap<Class<? extends BiometricsStep>,
            BiometricsStep>();
    /**
     * 保存了组件的处理顺序，也就是优先级
     */
    public static List<Class<? extends BiometricsStep>> componentOrder = new ArrayList<Class<?
    extends BiometricsStep>>();

    /**
     * 注册组件
     */
    public static void registerComponents() {
        // Both collections are cleared, so calling this again discards any instances already
        // created and rebuilds the order from scratch.
        componentMap.clear();
        componentOrder.clear();
        // register components into Map
        componentMap.put(AudioSettingComponent.class, null);
        componentMap.put(CameraPermissionStep.class, null);
        componentMap.put(DeviceSupportStep.class, null);
        componentMap.put(AudioPromptStep.class, null);
        componentMap.put(ScreenOffComponent.class, null);
        componentMap.put(ConfigStep.class, null);
        componentMap.put(BiometricsPresenter.class, null);
        // record orders
        for (Map.Entry<Class<? extends BiometricsStep>, BiometricsStep> entry : componentMap
                .entrySet()) {
            Class<? extends BiometricsStep> clazz = entry.getKey();
            componentOrder.add(clazz);
        }
        // sort orders
        PriorityComparator comparator = new PriorityComparator();
        // Annotated classes with higher priority come first and unannotated ones come last. The
        // sort is stable, so ties keep the HashMap's iteration order, which is unspecified.
        Collections.sort(componentOrder, comparator);
    }

    /**
     * 创建 component 实例，并填入 holder 中，以供使用。
     */
    public static void fillInstances() {
        // Registering again resets every value to null, so each call replaces all existing
        // instances with new ones.
        registerComponents();
        // put instance into map
        for (Map.Entry<Class<? extends BiometricsStep>, BiometricsStep> entry : componentMap
                .entrySet()) {
            Class<? extends BiometricsStep> clazz = entry.getKey();
            BiometricsStep component = entry.getValue();
            // lazy init
            if (component == null) {
                // newComponent returns null when reflection fails. That class then keeps a null
                // value, and dispatch skips it.
                component = newComponent(clazz);
            }
            // Replacing the value of an existing key is not a structural change, so this put
            // during iteration does not raise ConcurrentModificationException.
            componentMap.put(clazz, component);
        }
    }

    /**
     * 初始化所有PageComponent的数据。
     *
     * @param baseActivity  BaseAlBioActivity
     * @param detectConfig  DetectConfig
     * @param biometricsConfig BiometricsConfig
     * @param callback      BiometricsCallback
     */
    public static void dispatchInit(BaseAlBioActivity baseActivity, DetectConfig detectConfig,
                                    BiometricsConfig biometricsConfig, BiometricsCallback callback) {
        // For example, if an earlier step's init returns true, the steps after it in the order
        // never receive init.
        for (Class<? extends BiometricsStep> clz : componentOrder) {
            BiometricsStep component = componentMap.get(clz);
            if (component != null) {
                boolean consume = component.init(baseActivity, detectConfig, biometricsConfig,
                        callback);
                if (consume) { // 是否拦截
                    break;
                }
            }
        }
    }

    /**
     * 调用所有PageComponent的 check 方法。
     *
     * @param baseActivity BaseAlBioActivity
     */
    public static void dispatchCheck(BaseAlBioActivity baseActivity) {
        // Stops at the first step whose check consumes it.
        for (Class<? extends BiometricsStep> clz : componentOrder) {
            BiometricsStep component = componentMap.get(clz);
            if (component != null) {
                boolean consume = component.check(baseActivity);
                if (consume) {  // 是否拦截
                    break;
                }
            }
        }
    }

    /**
     * 调用所有PageComponent的 onDestroy 方法。
     *
     * @param baseActivity BaseAlBioActivity
     */
    public static void dispatchDestroy(BaseAlBioActivity baseActivity) {
        // Stops at the first step that returns true.
        for (Class<? extends BiometricsStep> clz : componentOrder) {
            BiometricsStep component = componentMap.get(clz);
            if (component != null) {
                boolean consume = component.onDestroy(baseActivity);
                if (consume) {  // 是否拦截
                    break;
                }
            }
        }
    }

    /**
     * Calls onStop in priority order and stops at the first step that returns true.
     */
    public static void dispatchStop(BaseAlBioActivity baseActivity) {
        for (Class<? extends BiometricsStep> clz : componentOrder) {
            BiometricsStep component = componentMap.get(clz);
            if (component != null) {
                boolean consume = component.onStop(baseActivity);
                if (consume) {  // 是否拦截
                    break;
                }
            }
        }
    }

    /**
     * 清空所有数据
     */
    public static void clearAll() {
        // Only the map is cleared; componentOrder keeps its classes. Dispatch calls afterwards
        // find no instances and do nothing until fillInstances runs again.
        componentMap.clear();
    }

    /**
     * 返回生成的 component 实例，即使懒加载
     *
     * @param clz 要生成的类
     * @param <T> 要生成的类的实例
     * @return 返回生成的实例
     */
    public static <T extends BiometricsStep> T getSingleInstance(Class<T> clz) {
        // An empty map is only logged; the lookup below still creates the instance.
        if (componentMap.isEmpty()) {
            BiometricsLogger.info(TAG, "checkout invoke "
            + "PageComponentHolder.getSingleInstance is before yuor activity destroy");
        }
        BiometricsStep component = null;
        if (componentMap.containsKey(clz)) {
            component = componentMap.get(clz);
        }
        // A missing or null entry is filled with a fresh instance, which later lookups reuse. A
        // class not registered in registerComponents is not in componentOrder, so it receives no
        // dispatch calls.
        if (component == null) {
            component = newComponent(clz);
            componentMap.put(clz, component);
            BiometricsLogger.info(TAG, "Lazy getSingleInstance is not recommended  you should "
                    + "check your invoke PageComponentHolder.getSingleInstance("
                    + clz.getSimpleName() + ".class)");
        }
        // This is an unchecked cast: the stored value is an instance of clz, or null if reflection
        // failed.
        return (T) component;
    }

    /**
     * 创建新实例，反射方式。
     */
    public static <T extends BiometricsStep> T newComponent(Class<? extends BiometricsStep> clz) {
        Object object = null;
        try {
            // The class needs an accessible no-argument constructor. The two caught reflection
            // failures print a stack trace and return null, while an exception thrown by the
            // constructor itself propagates.
            object = clz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return (T) object;
    }
}
