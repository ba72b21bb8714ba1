package com.alibaba.security.biometrics.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.params.DetectConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FaceThemeTest {

    private Application app;
    private BackendServer server;
    private FaceThemeManager theme;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start();
        // Drop the singleton left by the previous test so the current theme and download queue
        // start from their defaults.
        FaceThemeManager.resetInstance();
        theme = FaceThemeManager.getInstance().setContext(app);
    }

    @After
    public void tearDown() {
        // Stop the server so the next setUp can start a fresh one.
        server.shutdown();
    }

    /** Downloads one listed file from the backend stand-in; returns "ok" or the failure code. */
    private String download(String url, Bundle file, String md5) throws InterruptedException {
        // The callback may run on another thread. The latch waits for it, and the list holds its
        // single outcome.
        final List<String> result = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        new FileDownloader(app).download(url, file.getString("path"), file.getInt("size"), md5,
                new FileDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(String httpUrl, String localPath, int correctLen) {
                        result.add("ok");
                        done.countDown();
                    }

                    @Override
                    public void onFailure(int reason, String httpUrl, String localPath, int correctLen) {
                        result.add(String.valueOf(reason));
                        done.countDown();
                    }
                });
        // Ten seconds bounds a download that never calls back, so the test fails instead of
        // hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get(0);
    }

    private String served(Bundle file) {
        return server.getBaseUrl() + "bio/theme/ic_orange/" + file.getString("name") + ".png";
    }

    @Test
    public void listedFilesDownloadIntoFilesDirAndBadOnesFail() throws Exception {
        ConcurrentLinkedQueue<Bundle> queue = theme.buildDownloadQueue(FaceThemeManager.orangeTheme);
        // A fresh files dir has none of the orange theme's four files yet.
        assertEquals(4, queue.size());
        for (Bundle file : queue) {
            assertEquals("ok", download(served(file), file, file.getString("md5")));
            File local = new File(file.getString("path"));
            // Each file lands under the theme's folder in the app's files dir, at the size the
            // list gives.
            assertEquals(new File(app.getFilesDir(), "ic_orange/" + local.getName()), local);
            assertEquals(file.getInt("size"), local.length());
        }
        // Once every listed file is on disk, a rebuilt queue is empty.
        assertEquals(0, theme.buildDownloadQueue(FaceThemeManager.orangeTheme).size());

        Bundle file = queue.peek();
        // The served bytes are unchanged, so the wrong expected digest alone causes the MD5 error.
        assertEquals(String.valueOf(FileDownloader.ERROR_MD5_MISMATCH), download(served(file), file, "AAAAAAAAAAAAAAAAAAAAAA=="));
        // A path the server does not have gives the generic error, not the MD5 one.
        assertEquals(String.valueOf(FileDownloader.ERROR_UNKNOWN),
                download(server.getBaseUrl() + "bio/theme/ic_orange/missing.png", file, null));
    }

    @Test
    public void themedImageComesFromDownloadThenAssetsThenResources() throws Exception {
        ImageView view = new ImageView(app);
        theme.setImageFromTheme(view, false, FaceThemeManager.faceTopBack);
        // With no theme chosen, the image comes from the packaged resource.
        assertEquals(R.drawable.face_top_back, shadowOf(view.getDrawable()).getCreatedFromResId());

        // The orange files are not downloaded at this point, so the 24-pixel-wide bitmap comes
        // from assets.
        theme.changeTheme(FaceThemeManager.orangeTheme);
        theme.setImageFromTheme(view, false, FaceThemeManager.faceResultIconOkBg);
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertEquals(24, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        // Clear the view so the last assertion cannot pass on the drawable set earlier.
        view.setImageDrawable(null);
        for (Bundle file : theme.buildDownloadQueue(FaceThemeManager.orangeTheme)) {
            download(served(file), file, file.getString("md5"));
        }
        theme.setImageFromTheme(view, false, FaceThemeManager.faceTopBack);
        assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void openWithThemeToDownloadStartsDownloadsBeforeThePage() {
        DetectConfig config = new DetectConfig();
        config.theme = FaceThemeManager.orangeTheme;
        BiometricsManager manager = new BiometricsManager(app);
        manager.withConfig(new Bundle(), config).open(app);
        // Downloads take entries from the queue before the page starts, so at most one is left.
        ConcurrentLinkedQueue<Bundle> queue = FaceThemeManager.getInstance().downloadQueue;
        assertNotNull(queue);
        assertTrue(queue.size() <= 1);
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
