package com.alibaba.security.biometrics.service.util;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraSizeSelectorTest {

    @Test
    public void previewSizeChoiceFollowsRatioAndShortSide() {
        // A camera instance is needed only to construct Size objects.
        Camera camera = Camera.open();
        List<Camera.Size> sizes = new ArrayList<>(Arrays.asList(camera.new Size(1920, 1080),
                camera.new Size(640, 480), camera.new Size(960, 720), camera.new Size(320, 240)));
        CameraSizeSelector selector = CameraSizeSelector.getInstance();

        // 1920x1080 is the only 16:9 size.
        Camera.Size best = selector.selectBestSize(sizes, 16f / 9, 1080, 720);
        assertEquals(1920, best.width);
        // nothing within both bounds: only the sizes under the maximum remain
        assertEquals(320, selector.selectBestSize(sizes, 16f / 9, 400, 300).width);

        // 640x480 is 4:3 with a short side of exactly 480.
        assertEquals(640, selector.selectSize(sizes, 4f / 3, 480).width);
        // 640x480 has a short side under 600
        assertEquals(960, selector.selectSize(sizes, 4f / 3, 600).width);
        // no match at all falls back to the size nearest 640x480
        assertEquals(640, selector.selectSize(sizes, 2f, 2000).width);
        camera.release();
    }
}
