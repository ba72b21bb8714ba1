/*
 * Turns a color string into its int value with Color.parseColor, returning 0 instead of throwing
 * when parsing fails for any reason.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Color;

public class ColorUtils {

    /**
     * 解析颜色值
     *
     * @param color 颜色字符串
     * @return 解析后颜色对应的int值，若解析失败则为0值
     */
    public static int parseColorSafe(String color) {
        int colorInt;
        try {
            colorInt = Color.parseColor(color);
        } catch (Exception e) {
            colorInt = 0;
        }
        return colorInt;
    }

}
