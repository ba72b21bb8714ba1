package com.nj.baijiayun.basic.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void reportsWhetherEveryPermissionIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted before the first request, so that request's callback gets true.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<Boolean> results = new ArrayList<>();

        PermissionHelper.getInstance().requestPermissions(activity, results::add, Manifest.permission.CAMERA);
        // One denied permission makes the whole request report false, even though camera is still
        // granted.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionHelper.getInstance().requestPermissions(activity, results::add,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // There is one result per request, in request order.
        assertEquals(List.of(true, false), results);
    }
}
