package com.nj.baijiayun.basic.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts with the application context given to init by the Application.
 */
public class ToastUtil {

    private static Context sContext;

    public static void init(Context context) {
        // Keeps only the application context, so no Activity is retained.
        sContext = context.getApplicationContext();
    }

    public static void show(int resId) {
        // Before init, sContext is null and this throws NullPointerException.
        show(sContext.getString(resId));
    }

    public static void show(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}
