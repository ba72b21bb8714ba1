package sdk.common.core.base.utils;

import android.content.Context;

/**
 * SDK 本地设置（SharedPreferences）
 */
public class SettingUtils {

    /**
     * LivenessDevice writes the preview width and height into this file under these keys.
     */
    public static final String PREFS_NAME = "biometrics_settings";

    public static final String KEY_WIDTH = "KEY_WIDTH";

    public static final String KEY_HEIGHT = "KEY_HEIGHT";

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
