package com.nj.baijiayun;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.nj.baijiayun.module_main.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's run command. Starts the backend stand-in on the port of the app's
 * base URL setting, starts the app's launcher screen in Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenLauncher {

    @Test
    public void run() throws Exception {
        // The backend listens on the port of the configured base URL, so the app's requests reach
        // it with no setting changed.
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.http_base_url);
        BackendServer server = BackendServer.start(Uri.parse(baseUrl).getPort());
        try {
            HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
            // Polls for at most ten seconds. It stops early once the error view shows or once both
            // banners and channels have children.
            long end = System.currentTimeMillis() + 10_000;
            while (!home.findViewById(R.id.main_home_error).isShown() && System.currentTimeMillis() < end
                    && (((ViewGroup) home.findViewById(R.id.main_home_banners)).getChildCount() == 0
                    || ((ViewGroup) home.findViewById(R.id.main_home_channels)).getChildCount() == 0)) {
                Thread.sleep(50);
                // Sleeping lets the network threads answer. Idling the main looper then runs the
                // posted results so they reach the views.
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + home.getClass().getSimpleName() + " (" + baseUrl + ")");
            print(home.findViewById(android.R.id.content));
            System.out.println("未读红点: " + (home.findViewById(R.id.main_home_unread).isShown() ? "有" : "无"));
        } finally {
            // Shut down even when the screen fails, so the port is freed.
            server.shutdown();
        }
    }

    /**
     * Prints the text of every shown TextView, depth first. Hidden views and their whole subtree
     * are skipped, and other leaf views print nothing.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
