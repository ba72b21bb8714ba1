package thirdparty.core.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 工具，基于 Gson
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * 解析失败时返回 null
     */
    public static Object parseObject(String json, Type type) {
        try {
            // Gson reports bad syntax and type mismatches as runtime exceptions, so both give null
            // here.
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
