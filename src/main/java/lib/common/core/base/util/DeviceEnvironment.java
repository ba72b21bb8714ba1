package lib.common.core.base.util;

import android.os.Build;

/**
 * 设备环境检查：系统版本是否支持，以及是否运行在受限环境（模拟器）中
 */
public class DeviceEnvironment {

    /**
     * 系统版本不低于 Android 4.0 时支持
     */
    public static boolean isSupported() {
        // ICE_CREAM_SANDWICH is API level 14.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * 模拟器视为受限环境
     */
    public static boolean isRestricted() {
        // String.valueOf turns a null Build field into "null", which matches none of these checks.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        // A single match is enough to count as restricted.
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || String.valueOf(Build.HARDWARE).contains("goldfish")
                || String.valueOf(Build.PRODUCT).contains("sdk_gphone");
    }
}
