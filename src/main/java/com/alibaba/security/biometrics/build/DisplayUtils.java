/*
 * Static helpers for screen size, preview layout values, camera preview rotation, window
 * brightness and device model lists. Layout values are screen dimensions minus dp margins
 * converted by dpToPx. Two static collections, a model whitelist and a model-to-rotation map, are
 * rebuilt from '|'-separated config strings by setWhiteList and setModelRotations, and
 * isWhitelistedDevice reads the whitelist. The rotation helpers combine the camera sensor
 * orientation from CameraInfo with the current display rotation.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 获取屏幕横竖状态及分辨率工具类
 */
public class DisplayUtils {
    /**
     * 机型旋转角度配置
     */
    public static HashMap<String, Integer> modelRotations;
    /**
     * 默认机型角度
     */
    public static int defaultAngle = 270;

    /**
     * 获取预览顶边距
     *
     * @param context 上下文
     */
    public static int getTopMargin(Context context) {
        // Example: height 1920 at density 3 gives 960 - 135 = 825 px, since dpToPx(45) is 135.5
        // truncated to 135.
        int topMargin = getScreenHeight(context) / 2 - dpToPx(context, 45);
        return topMargin;
    }

    /**
     * 获取预览框大小
     */
    public static int getFrameSize(Context context) {
        // Example: 1080x1920 at density 3 gives 540 - 150 = 390 px.
        int screenWidth = getScreenWidth(context);
        int screenHight = getScreenHeight(context);
        //取宽高中较小的一边
        return Math.min(screenHight, screenWidth) / 2 - dpToPx(context, 50);
    }


    /**
     * Reads the default display through the application context, while getScreenSize uses resource
     * DisplayMetrics instead.
     */
    public static int getScreenHeight(Context context) {
        final Display display = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * 获取屏幕分辨率
     *
     * @param context 上下文
     * @return point，宽x高
     */
    @SuppressWarnings("deprecation")
    public static Point getScreenSize(Context context) {
        // 使用系统DM
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Point p = new Point(width, height);
        return p;
    }

    /**
     * 获取屏幕高宽比
     *
     * @param context 上下文
     * @return 高宽比
     */
    public static float getScreenRatio(Context context) {
        // Example: 1080x1920 gives about 1.78; the division is in float, so a zero width gives
        // Infinity or NaN instead of throwing.
        Point p = DisplayUtils.getScreenSize(context);
        // 高宽比
        return (float) p.y / p.x;
    }

    public static int getScreenWidth(Context context) {
        final Display display = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 机型白名单
     */
    public static HashSet<String> whiteListModels;

    /**
     * Rebuilds the whitelist from a '|'-separated string, e.g. "A|B||C" gives {A, B, C}; blank
     * entries are skipped but kept entries are not trimmed, and null leaves the current list
     * untouched.
     */
    public static void setWhiteList(String strModels) {
        if (strModels == null) {
            return;
        }

        if (whiteListModels == null) {
            whiteListModels = new HashSet<String>();
        } else {
            whiteListModels.clear();
        }

        String[] models = strModels.split("\\|");
        if (models != null) {
            for (String model : models) {
                if (model != null && model.trim().length() > 0) {
                    whiteListModels.add(model);
                }
            }
        }
    }

    /**
     * 获取水平方向上的位置偏移量
     *
     * @param context 上下文对象
     */
    public static int getHorizontalOffset(Context context, int screenWidth) {
        // Example: width 1080 at density 3 gives 540 - 90 = 450 px.
        return screenWidth / 2 - dpToPx(context, 30);
    }

    /**
     * Rebuilds the rotation map from "model:angle" entries split on '|', e.g. "A:270|B" maps A to
     * 270 and B to 90; null leaves the map untouched.
     */
    public static void setModelRotations(String config) {
        if (config == null) {
            return;
        }

        if (modelRotations == null) {
            modelRotations = new HashMap<String, Integer>();
        } else {
            modelRotations.clear();
        }

        String[] items = config.split("\\|");
        if (items != null) {
            for (String item : items) {
                if (item != null && item.trim().length() > 0) {
                    // "A:" splits to one part and gets 90; an entry with two or more colons or a
                    // non-numeric angle is dropped.
                    String[] cc = item.split(":");
                    if (cc != null) {
                        if (cc.length == 1) {
                            modelRotations.put(cc[0], 90);
                        }
                        if (cc.length == 2) {
                            try {
                                modelRotations.put(cc[0], Integer.parseInt(cc[1]));
                            } catch (NumberFormatException e) {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 45 dp at density 2.75 is
     * 123.75, giving 124.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Derives the preview rotation in degrees for a camera id from its sensor orientation and
     * facing plus the display rotation.
     */
    public static int getCameraDisplayOrientation(Context context, int cameraId) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        // Any rotation value outside the four cases leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        //四舍五入90
        degrees = (degrees + 45) / 90 * 90;

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored, so the sum is turned back; for example, 270 at
            // natural rotation gives 90.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {  // back-facing
            // Adding 360 keeps the result in 0–359, e.g. orientation 90 with display 270 gives (90
            // - 270 + 360) % 360 = 180.
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * 判断当前设备是否在白名单内：
     */
    public static boolean isWhitelistedDevice() {
        // Built-in models are checked first, N5207 by prefix and the rest exactly; only then is
        // the configured whitelist consulted, which stays null until setWhiteList runs.
        if (Build.MODEL.startsWith("N5207")
                || Build.MODEL.equals("N1T")
                || Build.MODEL.equals("N1W")
                || Build.MODEL.equals("ATH-AL00")
                || Build.MODEL.equals("ATH-UL00")
                || Build.MODEL.equals("ATH-TL00H")
                || Build.MODEL.equals("ATH-TL00")
                || Build.MODEL.equals("ATH-CL00")
                || Build.MODEL.equals("OPPO N5209")
                || Build.MODEL.equals("N5209")
                || Build.MODEL.equals("N5117")
        ) {
            return true;
        }
        if (whiteListModels == null || !whiteListModels.contains(Build.MODEL)) {
            return false;
        }
        return true;
    }

    /**
     * The same rotation as getCameraDisplayOrientation, but the facing comes from the argument
     * rather than from CameraInfo.
     */
    public static int getPreviewOrientation(Context context, boolean isFrontCamera, int cameraIndex) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex, info);
        int rotation =
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        // Example: orientation 270 with display 90 gives (270 + 90) % 360 = 0, then (360 - 0) %
        // 360 = 0, the second modulo keeping 0 from becoming 360.
        if (isFrontCamera) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * 设置屏幕亮度
     *
     * @param target 需要设置的亮度，取值0~255
     */
    public static void setScreenBrightness(Activity activity, int target) {
        // Targets outside 0–255, including -1, leave the window as it is.
        if (target >= 0 && target <= 255) {
            try {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                // Window brightness is a fraction, so 255 maps to 1.0 and 128 to about 0.5; any
                // failure goes to Logger instead of being thrown.
                params.screenBrightness = target / 255.0f;
                activity.getWindow().setAttributes(params);
            } catch (Throwable throwable) {
                Logger.getInstance().report(throwable);
            }
        }
    }

}
