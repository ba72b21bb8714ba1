package com.nj.baijiayun.module_public.helper.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_main.ui.CourseClassifyActivity;
import com.nj.baijiayun.module_main.ui.HomeActivity;
import com.nj.baijiayun.module_main.ui.UserCenterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送点击：打开 extra 里 page 指定的页面，全部 extra 作为页面参数传入。
 */
public class PushHelper {

    /**
     * Only these three page keys open anything.
     */
    private static final Map<String, Class<? extends Activity>> PAGES = new HashMap<>();

    static {
        PAGES.put("home", HomeActivity.class);
        PAGES.put("course_classify", CourseClassifyActivity.class);
        PAGES.put("user_center", UserCenterActivity.class);
    }

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void handle(Map<String, String> extra) {
        // A null extra or an unknown page value is logged and dropped.
        Class<? extends Activity> page = extra == null ? null : PAGES.get(extra.get("page"));
        if (page == null) {
            Logger.log("push: no page for " + extra);
            return;
        }
        // NEW_TASK is required when starting from the application context, and init must have run.
        Intent intent = new Intent(sContext, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every extra is copied as a String, page included, so target pages parse numbers
        // themselves.
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        sContext.startActivity(intent);
    }
}
