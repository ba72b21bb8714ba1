package sdk.common.core.base.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常工具
 */
public class ExceptionUtils {

    /**
     * 异常堆栈转为文本
     */
    public static String describe(Throwable tr) {
        // Null gives an empty string, so callers can append the result directly.
        if (tr == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        tr.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
