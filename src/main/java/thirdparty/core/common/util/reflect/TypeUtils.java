package thirdparty.core.common.util.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射工具
 */
public class TypeUtils {

    /**
     * 取子类所声明的泛型父类的第一个类型参数，沿继承链向上查找
     */
    public static Class getGenericClass(Class clz) {
        // Walks up the hierarchy and returns null when no superclass has a usable first type
        // argument, or when clz is null.
        while (clz != null && clz != Object.class) {
            Type type = clz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable or wildcard argument matches neither branch, so the search goes
                // on to the superclass.
                if (arg instanceof Class) {
                    return (Class) arg;
                }
                if (arg instanceof ParameterizedType) {
                    // For an argument like List<String>, returns List.
                    return (Class) ((ParameterizedType) arg).getRawType();
                }
            }
            clz = clz.getSuperclass();
        }
        return null;
    }
}
