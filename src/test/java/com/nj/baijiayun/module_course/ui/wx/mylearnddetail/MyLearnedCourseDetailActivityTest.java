package com.nj.baijiayun.module_course.ui.wx.mylearnddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.BackendServer;

import com.alibaba.security.biometrics.LivenessDevice;
import com.google.gson.JsonObject;
import com.nj.baijiayun.basic.utils.LiveDataBus;
import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_course.R;
import com.nj.baijiayun.module_course.api.CourseService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyLearnedCourseDetailActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        HttpManager.getInstance().init(server.getBaseUrl());
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    /**
     * Type 2 plays chapters inline and type 1 on a separate screen, as the playback tests use
     * them.
     */
    static MyLearnedCourseDetailActivity open(int courseId, int courseType) {
        Intent intent = new Intent().putExtra(MyLearnedCourseDetailActivity.EXTRA_COURSE_ID, courseId)
                .putExtra(MyLearnedCourseDetailActivity.EXTRA_COURSE_TYPE, courseType);
        return Robolectric.buildActivity(MyLearnedCourseDetailActivity.class, intent).setup().get();
    }

    /**
     * Checks the condition first, then every 20 ms idles the main looper so posted network results
     * run. It fails with "timed out" after ten seconds, and the other detail tests share it.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The content view becomes visible only once the course detail has loaded.
     */
    static void waitForContent(Activity activity) throws InterruptedException {
        waitUntil(() -> activity.findViewById(R.id.course_content).getVisibility() == View.VISIBLE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsCourseChaptersLastStudiedSectionAndReviewButton() throws Exception {
        MyLearnedCourseDetailActivity activity = open(101, 2);
        waitForContent(activity);

        assertEquals("建筑施工安全基础", text(activity, R.id.course_info));
        ListView list = activity.findViewById(R.id.course_chapter_list);
        // two chapters with three sections; the last studied is section 1012, the third row
        assertEquals(5, list.getAdapter().getCount());
        // The last studied section is preselected in the chapter list.
        assertEquals(2, list.getCheckedItemPosition());
        assertEquals("写评价", text(activity, R.id.course_comment));
    }

    @Test
    public void failedLoadShowsErrorStateAndMessage() throws Exception {
        // The backend has no course 999. Its error message is toasted, and the content stays
        // hidden while the error view shows.
        MyLearnedCourseDetailActivity activity = open(999, 2);
        waitUntil(() -> activity.findViewById(R.id.course_error).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.course_content).getVisibility());
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the course that needs identity auth and confirms its tip, which starts the check. */
    private static MyLearnedCourseDetailActivity startIdentityCheck() throws Exception {
        // Course 102 needs identity auth. Its tip shows once the detail loads, and confirming it
        // asks for a token and starts the check page.
        MyLearnedCourseDetailActivity activity = open(102, 2);
        waitForContent(activity);

        AlertDialog dialog = (AlertDialog) activity.mDialog;
        assertEquals(activity.getString(R.string.course_auth_tip), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The check page starts asynchronously, after the token answer.
        waitUntil(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        return activity;
    }

    @Test
    public void courseNeedingAuthAsksForATokenAndAPassedCheckVerifiesTheUser() throws Exception {
        LivenessDevice device = new LivenessDevice();
        MyLearnedCourseDetailActivity activity = startIdentityCheck();
        // Exactly one auth token was requested.
        assertEquals(1, server.array("auths").size());

        // A passed check marks the user verified on the backend, clears mNeedAuth and keeps the
        // course open.
        device.passCheck(device.openCheckPage());
        waitUntil(() -> activity.getString(R.string.course_auth_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.object("user").get("verified").getAsBoolean());
        assertFalse(activity.mNeedAuth);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedIdentityCheckClosesTheCourse() throws Exception {
        LivenessDevice device = new LivenessDevice();
        MyLearnedCourseDetailActivity activity = startIdentityCheck();
        // Camera is denied before the page gets its permission result, so the check fails.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);

        device.openCheckPage().onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("认证不通过", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // A failed check leaves the user unverified on the backend.
        assertFalse(server.object("user").has("verified"));
    }

    @Test
    public void leavingTheIdentityCheckClosesTheCourse() throws Exception {
        LivenessDevice device = new LivenessDevice();
        MyLearnedCourseDetailActivity activity = startIdentityCheck();

        // Backing out of the check page asks for confirmation. Confirming leaves the check
        // unfinished, which closes the course.
        device.openCheckPage().findViewById(com.alibaba.security.biometrics.R.id.face_title_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.alibaba.security.biometrics.R.id.face_dialog_positive).performClick();
        assertEquals("未完成认证", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reviewIsSavedAndTheButtonThenReadsReviewed() throws Exception {
        MyLearnedCourseDetailActivity activity = open(101, 2);
        waitForContent(activity);

        // The review gets rating 4 and some text, and after submitting, the button switches to its
        // reviewed label.
        activity.findViewById(R.id.course_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(com.nj.baijiayun.module_public.R.id.public_comment_grade)).setRating(4);
        ((EditText) dialog.findViewById(com.nj.baijiayun.module_public.R.id.public_comment_content)).setText("讲得清楚");
        dialog.findViewById(com.nj.baijiayun.module_public.R.id.public_comment_submit).performClick();
        waitUntil(() -> "查看评价".equals(text(activity, R.id.course_comment)));

        // Success is broadcast on the comment_status_success channel with the course id as its
        // value.
        assertEquals(101, LiveDataBus.get().with("comment_status_success").getValue());
        CourseService service = HttpManager.getInstance().getClient().getService(CourseService.class);
        // Fetching the detail again shows the backend kept the review and its grade.
        assertTrue(service.getMyLearnedDetail(101).blockingFirst().getData().getCourse().isCommented());
        assertEquals(4, service.getMyLearnedDetail(101).blockingFirst().getData().getCourse().getGrade());
    }

    @Test
    public void questionIsSavedForTheCourse() throws Exception {
        MyLearnedCourseDetailActivity activity = open(101, 2);
        waitForContent(activity);

        activity.findViewById(R.id.course_question).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.nj.baijiayun.module_public.R.id.public_question_content)).setText("安全帽怎么选？");
        dialog.findViewById(com.nj.baijiayun.module_public.R.id.public_question_submit).performClick();
        waitUntil(() -> "提问成功".equals(ShadowToast.getTextOfLatestToast()));

        // The backend records the question with its course id and text.
        JsonObject question = server.array("questions").get(0).getAsJsonObject();
        assertEquals(101, question.get("course_id").getAsInt());
        assertEquals("安全帽怎么选？", question.get("content").getAsString());
        // Asking a question leaves the review button unchanged.
        assertEquals("写评价", text(activity, R.id.course_comment));
    }

    @Test
    public void uploadedPhotoIsMatchedAndABlankOneFails() throws Exception {
        MyLearnedCourseDetailActivity activity = open(101, 2);
        waitForContent(activity);

        // A photo with content matches, and the backend records that match once.
        takePhoto(activity, jpeg(false));
        waitUntil(() -> activity.getString(R.string.course_face_match_success).equals(text(activity, R.id.course_face_result)));
        assertEquals(1, server.array("faceMatches").size());

        takePhoto(activity, jpeg(true));
        waitUntil(() -> activity.getString(R.string.course_face_match_fail).equals(text(activity, R.id.course_face_result)));
        // The count staying at 1 shows the blank photo left no match record on the backend.
        assertEquals(1, server.array("faceMatches").size());
    }

    /**
     * Builds a 16×16 JPEG. When not blank, green rises with x and blue with y in steps of 16, so
     * pixel (2, 3) is 0x002030. A blank image keeps the all-black pixels a new image starts with.
     */
    private static byte[] jpeg(boolean blank) throws Exception {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16 && !blank; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, (x * 16) << 8 | y * 16);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static void takePhoto(MyLearnedCourseDetailActivity activity, byte[] photo) throws Exception {
        activity.findViewById(R.id.course_take_photo).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first option must be take-photo, and clicking it opens the camera.
        assertEquals("拍照", options.getListView().getAdapter().getItem(0));
        shadowOf(options).clickOnItem(0);
        // The app starts the camera for a result with an output URI, and the test writes the photo
        // to that path as a camera would.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            out.write(photo);
        }
        // Returning RESULT_OK makes the screen pick up the written file.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void backButtonClosesTheScreen() throws Exception {
        MyLearnedCourseDetailActivity activity = open(101, 2);
        waitForContent(activity);

        activity.findViewById(R.id.course_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
